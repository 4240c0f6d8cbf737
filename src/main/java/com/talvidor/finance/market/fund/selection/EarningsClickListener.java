/*
 * Opens the earnings type picker when the field is tapped. It hides the keyboard and dismisses
 * whatever popup the fragment holds. It then shows a new popup over the static earnings names and
 * stores it in the fragment, so a later tap or onDestroyView can close it.
 */
package com.talvidor.finance.market.fund.selection;

import android.view.View;

import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

class EarningsClickListener implements View.OnClickListener {
    final FundSelectionFragment fragment;

    EarningsClickListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        if (fragment.spinnerPopup != null) {
            fragment.spinnerPopup.dismiss();
        }
        fragment.spinnerPopup = new SpinnerPopup(fragment.binding.interestTypeInput, FundSelectionFragment.earningsNames, 0, new EarningsItemListener(this), SpinnerPopup.SpinnerTheme.BLACK);
        fragment.spinnerPopup.show();
    }
}
