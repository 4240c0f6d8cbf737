package com.talvidor.finance.usercenter.registration;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.RegistrationAccountBinding;
import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.BaseFragment;

/**
 * First page of registration: account, password and verification code inputs, plus the country
 * calling code picker. Built through newInstance, which hands it the shared model and presenter;
 * rebuilt by the system, it takes them from the registration page.
 */
public class AccountFragment extends BaseFragment {

    RegistrationPresenter presenter;
    RegistrationAccountBinding binding;
    RegistrationModel model;

    /**
     * The presenter is registered as a callback on each field, so every edit refreshes the
     * buttons. Calling this twice with the same model registers it twice.
     */
    public static AccountFragment newInstance(RegistrationModel model,
                                              RegistrationPresenter presenter) {
        AccountFragment accountFragment = new AccountFragment();
        accountFragment.model = model;
        accountFragment.presenter = presenter;

        // Let the presenter observe changes of the individual inputs.
        accountFragment.model.mPassword.addOnPropertyChangedCallback(presenter);
        accountFragment.model.mPhoneNumber.addOnPropertyChangedCallback(presenter);
        accountFragment.model.mEmailAddress.addOnPropertyChangedCallback(presenter);
        accountFragment.model.mVerificationCode.addOnPropertyChangedCallback(presenter);

        return accountFragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        if (model == null) {
            // Rebuilt by the system without newInstance: the registration page, rebuilt before
            // this view is made, holds the shared model and presenter.
            model = ((RegistrationFragment) getParentFragment()).model;
            presenter = ((RegistrationFragment) getParentFragment()).presenter;
        }
        // Setup the view.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.registration_account,
                container,
                false);
        binding.setViewModel(model);
        // setAccountBinding calls refreshButtons, which touches accountBinding's buttons, so it
        // must run after the binding is inflated and before any field change reaches the
        // presenter.
        presenter.setAccountBinding(binding);
        binding.setPresenter(presenter);

        // Setup the country code list.
        binding.captchaInput.setInputType(InputType.TYPE_NULL);
        binding.captchaInput.setFocusable(false);
        String regionCC = "+" + RegistrableRegionsManager.getInstance().getUserRegionIdCallingCountryCode();
        binding.captchaInput.setText(regionCC);
        binding.captchaInput.setOnClickListener(new RegionPickerListener(this));

        return binding.getRoot();
    }

    /**
     * Runs on every resume, not just the first, so the keyboard reopens after returning from
     * another screen.
     */
    @Override public void onResume() {
        super.onResume();

        // After we resume, we want to focus on the phone number/email address,
        // and open the keyboard so that we're ready for user input immediately.
        presenter.requestFocusAndOpenKeyboard(binding.phoneNumberInput);
    }
}
