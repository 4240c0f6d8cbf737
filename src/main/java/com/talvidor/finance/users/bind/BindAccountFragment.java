/*
 * Screen for binding or unbinding a phone number or email on the current account.
 * newBindAccountFragment sets up the model before any view exists. onCreateView then binds it,
 * builds the view model, sets the button state and the region code field, and wires a popup for
 * choosing the calling code. onResume focuses the phone input with the keyboard, and onDestroyView
 * hides the keyboard again.
 */
package com.talvidor.finance.users.bind;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.BindAccountBinding;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

public class BindAccountFragment extends Fragment {

    /**
     * These two strings are the values that newBindAccountFragment compares bindType against.
     */
    public static final String ACCOUNT_OPERATION_BIND = "bindAccount";
    public static final String ACCOUNT_OPERATION_UNBIND = "unbindAccount";
    BindAccountBinding mBinding;
    BindAccountModel bindAcountModel = new BindAccountModel();
    BindAccountViewModel mGetBackPasswordViewModel;
    public String bindType;


    /**
     * The second argument serves both as the operation and as the title text. For example,
     * "bindAccount" gives the bind verification usage, while "unbindAccount", null or any other
     * value gives the unbind usage.
     */
    public static BindAccountFragment newBindAccountFragment(int type, String bindTypeTile) {
        BindAccountFragment fragment = new BindAccountFragment();
        fragment.bindType = bindTypeTile;

        fragment.bindAcountModel.mBindTitleType.set(fragment.bindType);
        fragment.bindAcountModel.mVerificationCodeUsage = ACCOUNT_OPERATION_BIND.equals(fragment.bindType) ? RegisterLoginBaseModel.VerificationCodeUsage.VERIFICATION_CODE_BIND_ACCOUNT : RegisterLoginBaseModel.VerificationCodeUsage.VERIFICATION_CODE_UNBIND_ACCOUNT;

        // An int equal to PHONE's account type selects PHONE; any other value selects EMAIL.
        fragment.bindAcountModel.mAccountType.set(RegisterLoginBaseModel.AccountType.PHONE.getAccountType() == type ?
                RegisterLoginBaseModel.AccountType.PHONE : RegisterLoginBaseModel.AccountType.EMAIL);
        // Marks a third-party login whenever the user's type, as text, is not "0": type 0 gives
        // false, type 2 gives true.
        fragment.bindAcountModel.mIsThirdLogin.set(!String.valueOf(UserProfile.getCurrentUser()
               .getType()).equals("0"));
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.bind_account, container, false);
        mBinding.setModel(bindAcountModel);
        mGetBackPasswordViewModel = new BindAccountViewModel(mBinding);
        mGetBackPasswordViewModel.checkButtonStatus();
        mBinding.setViewModel(mGetBackPasswordViewModel);

        // The field starts with the user's region calling code after a plus sign, so 44 shows as
        // "+44". The model's mUserCountryCode is left unchanged until a region is picked.
        mBinding.countryCodeInput.setText("+" + RegistrableRegionsManager.getInstance().getUserRegionIdCallingCountryCode());

        //获取区号的点击事件
        mBinding.countryCodeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(view);
                SpinnerPopup sp = new SpinnerPopup(mBinding.countryCodeInput, //View to anchor popup
                        RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName, 0, new SpinnerItemListener() {
                    @Override
                    public void onSpinnerItemClicked(SpinnerItem spinnerItem) {
                        if (spinnerItem != null) {
                            // mRegionIsoCodePlusName and mRegionCountryCallingCode are read as
                            // parallel lists. The picked text's position in the first selects the
                            // code at the same position in the second, which is stored in the
                            // model and shown after a plus sign.
                            bindAcountModel.mUserCountryCode.set(RegistrableRegionsManager.getInstance().
                                    mRegionCountryCallingCode.get(RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(spinnerItem.text)));
                            mBinding.countryCodeInput.setText(
                                    "+"
                                    + RegistrableRegionsManager.getInstance().mRegionCountryCallingCode.get(RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(spinnerItem.text)));
                        }
                    }
                }, SpinnerPopup.SpinnerTheme.WHITE);
                sp.show();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen puts focus and the keyboard back
        // on the phone input.
        mGetBackPasswordViewModel.requestFocusAndOpenKeyboard(mBinding.phoneInput);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideKeyboard(getView());
    }
}
