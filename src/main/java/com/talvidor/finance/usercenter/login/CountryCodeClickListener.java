/*
 * Opens the country calling code picker when the code field of the login form is tapped; the
 * chosen entry goes to CountryCodeSelectListener, which reaches the fragment's model and binding
 * through this listener's fragment field.
 */
package com.talvidor.finance.usercenter.login;

import android.view.View;

import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

class CountryCodeClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    CountryCodeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before the popup opens, anchored to the code field.
        KeyboardUtils.hideKeyboard(v);
        new SpinnerPopup(fragment.binding.accountTypeInput,
                RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName, 0,
                new com.talvidor.finance.usercenter.login.CountryCodeSelectListener(this),
                SpinnerPopup.SpinnerTheme.WHITE).show();
    }
}
