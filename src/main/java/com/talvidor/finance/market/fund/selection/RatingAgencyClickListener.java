/*
 * Opens the rating agency picker on a tap. It hides the keyboard, dismisses the fragment's current
 * popup, and shows a new one over ratingAgencyNames. The new popup is kept in spinnerPopup so a
 * later tap or onDestroyView can close it.
 */
package com.talvidor.finance.market.fund.selection;

import android.view.View;

import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

class RatingAgencyClickListener implements View.OnClickListener {
    final FundSelectionFragment fragment;

    RatingAgencyClickListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        if (fragment.spinnerPopup != null) {
            fragment.spinnerPopup.dismiss();
        }
        fragment.spinnerPopup = new SpinnerPopup(fragment.binding.ratingAgencyInput, fragment.ratingAgencyNames, 0, new RatingAgencyItemListener(this), SpinnerPopup.SpinnerTheme.BLACK);
        fragment.spinnerPopup.show();
    }
}
