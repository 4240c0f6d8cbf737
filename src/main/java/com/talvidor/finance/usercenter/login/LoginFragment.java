/*
 * Hosts the login screen. onCreateView inflates the data bound layout, attaches LoginViewModel,
 * sets up the country code field and creates LoginActionHandler, which then owns the form logic.
 * onResume depends on onCreateView having run, since it uses the handler to focus the phone input.
 */
package com.talvidor.finance.usercenter.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.LoginBinding;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.KeyboardVisibility;

public class LoginFragment extends Fragment {
    LoginActionHandler loginHandler;
    LoginViewModel loginModel = new LoginViewModel();
    /**
     * Shared by all instances: set true by the constructor and newInstance, and false by
     * onDestroyView and onDestroy.
     */
    public static boolean isShowing = false;
    LoginBinding binding;
    public LoginFragment() {
        isShowing = true;
    }
    public static LoginFragment newInstance(RegisterLoginBaseModel.LoginTrigger loginTrigger) {
        LoginFragment fragment = new LoginFragment();
        fragment.loginModel.mLoginTrigger = loginTrigger;
        isShowing = true;
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (LoginBinding) DataBindingUtil.inflate(inflater, R.layout.login, container, false);
        binding.setLoginModel(loginModel);
        // The code field takes no typed input and no focus, so a tap only opens the picker set
        // below.
        binding.accountTypeInput.setInputType(InputType.TYPE_NULL);
        binding.accountTypeInput.setFocusable(false);
        binding.accountTypeInput.setText("+" + com.talvidor.finance.usercenter.common.RegistrableRegionsManager.getInstance().getUserRegionIdCallingCountryCode());
        binding.accountTypeInput.setOnClickListener(new CountryCodeClickListener(this));
        // Created after setLoginModel because the handler's constructor reads the model from the
        // binding.
        loginHandler = new LoginActionHandler(binding);
        binding.setUserModel(loginHandler);
        // Evaluated once so the button state matches any values already in the model before the
        // user types.
        loginHandler.updateLoginButtonState();
        return binding.getRoot();
    }

    private void observeKeyboard() {
        KeyboardVisibility.observeKeyboard(getActivity(),new KeyboardHeightListener(this));
    }
    public static void clearFocusAndHideKeyboard(View view) {
        // Null or unfocused views are ignored.
        if (view != null && view.hasFocus()) {
            KeyboardUtils.hideKeyboard(view);
            view.clearFocus();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
        isShowing = false;
    }

    public void hideKeyboard() {
        // getCurrentFocus may return null when nothing has focus; clearFocusAndHideKeyboard skips
        // that case.
        View currentFocus = getActivity().getCurrentFocus();
        clearFocusAndHideKeyboard(currentFocus);
    }

    @Override
    public void onResume() {
        super.onResume();
        loginHandler.requestFocusAndOpenKeyboard(binding.phoneInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }
}
