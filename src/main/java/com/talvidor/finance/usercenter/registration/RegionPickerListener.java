/*
 * Opens the country calling code picker when the code field on the account page is tapped: the
 * keyboard is hidden first, then a white spinner popup anchored to that field lists the region
 * names, and a pick goes to RegionSelectedCallback.
 */
package com.talvidor.finance.usercenter.registration;

import android.view.View;

import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

class RegionPickerListener implements View.OnClickListener  {
    final AccountFragment fragment;
    RegionPickerListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        new SpinnerPopup(fragment.binding.captchaInput,
                RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName,
                0,
                new RegionSelectedCallback(this),
                SpinnerPopup.SpinnerTheme.WHITE).show();
    }
}
