/*
 * First page of the password reset flow, where the user enters a phone number or email address and
 * a verification code. newInstance shares the model and view model with the other pages and
 * subscribes the view model to the account and code fields, so every edit recomputes the buttons.
 * onCreateView turns the account input into a country-code picker, hands its binding to the view
 * model and runs an initial button update. onResume focuses the phone input.
 */
package com.talvidor.finance.usercenter.password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.GetBackPasswordAccountBinding;
import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.KeyboardVisibility;

public class ResetAccountFragment extends Fragment {
    ResetPasswordModel model = new ResetPasswordModel();
    ResetPasswordViewModel viewModel;
    GetBackPasswordAccountBinding binding;

    public static ResetAccountFragment newInstance(ResetPasswordModel model, ResetPasswordViewModel viewModel) {
        ResetAccountFragment fragment = new ResetAccountFragment();
        fragment.model = model;
        fragment.viewModel = viewModel;
        // Each call to newInstance adds another registration on the same model fields.
        fragment.model.mPhoneNumber.addOnPropertyChangedCallback(fragment.viewModel);
        fragment.model.mEmailAddress.addOnPropertyChangedCallback(fragment.viewModel);
        fragment.model.mVerificationCode.addOnPropertyChangedCallback(fragment.viewModel);

        return fragment;
    }

    private void adjustForKeyboard() {
        android.app.Activity activity = getActivity();
        KeyboardVisibility.observeKeyboard(activity, new KeyboardAdjuster(this));
    }

    public static void hideKeyboard(View v) {
        // Focus is cleared after hiding, and a null or unfocused view is left alone.
        if (v != null && v.hasFocus()) {
            KeyboardUtils.hideKeyboard(v);
            v.clearFocus();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (GetBackPasswordAccountBinding) DataBindingUtil.inflate(inflater, R.layout.get_back_password_account, container, false);
        binding.setViewModel(model);

        String countryCode = RegistrableRegionsManager.getInstance().getUserRegionIdCallingCountryCode();
        // The input accepts no typing and never takes focus, so a click only opens the region
        // popup set below.
        binding.mAccountInput.setInputType(InputType.TYPE_NULL);
        binding.mAccountInput.setFocusable(false);
        binding.mAccountInput.setText("+" + countryCode);
        binding.mAccountInput.setOnClickListener(new CountryCodeClickListener(this));

        // Must be set before updateButtons, which writes to accountBinding's buttons.
        viewModel.accountBinding = binding;
        binding.setAccountHandler(viewModel);

        viewModel.updateButtons();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideCurrentKeyboard();
    }

    // Hides the keyboard for whichever view currently has the focus.
    public void hideCurrentKeyboard() {
        android.app.Activity activity = getActivity();
        // getCurrentFocus may be null; hideKeyboard below checks for that before acting.
        View v = activity.getCurrentFocus();
        ResetAccountFragment.hideKeyboard(v);
    }

    @Override
    public void onResume() {
        super.onResume();

        viewModel.requestFocusAndOpenKeyboard(binding.mPhoneInput);
    }
}
