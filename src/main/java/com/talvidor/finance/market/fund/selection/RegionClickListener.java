/*
 * Opens the region picker on a tap. It hides the keyboard, dismisses the fragment's current popup,
 * and shows a new one over marketRegionNames. The new popup is kept in spinnerPopup so a later tap
 * or onDestroyView can close it.
 */
package com.talvidor.finance.market.fund.selection;

import android.view.View;

import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

class RegionClickListener implements View.OnClickListener {
    final FundSelectionFragment fragment;

    RegionClickListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        if (fragment.spinnerPopup != null) {
            fragment.spinnerPopup.dismiss();
        }
        fragment.spinnerPopup = new SpinnerPopup(fragment.binding.regionInput, fragment.marketRegionNames, 0, new RegionItemListener(this), SpinnerPopup.SpinnerTheme.BLACK);
        fragment.spinnerPopup.show();
    }
}
