/*
 * Opens a region picker when the account input, which acts as the country-code field, is clicked.
 * The keyboard is hidden first. A popup anchored to mAccountInput then lists
 * mRegionIsoCodePlusName and reports the choice to CountryCodeSelectListener.
 */
package com.talvidor.finance.usercenter.password;

import android.view.View;

import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

class CountryCodeClickListener implements View.OnClickListener {
    final ResetAccountFragment fragment;
    CountryCodeClickListener(ResetAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        SpinnerPopup popup = new SpinnerPopup(fragment.binding.mAccountInput, RegistrableRegionsManager
                .getInstance().mRegionIsoCodePlusName, 0, new CountryCodeSelectListener(this), SpinnerPopup.SpinnerTheme.WHITE);
        popup.show();
    }
}
