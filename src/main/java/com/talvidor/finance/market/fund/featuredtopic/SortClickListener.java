/*
 * Shows a popup of the detail activity's interest type labels under the clicked view; a pick goes
 * to SortItemSelectedListener, which reaches the activity through this listener.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.view.View;

import com.talvidor.finance.utils.spinner.SpinnerPopup;

class SortClickListener implements View.OnClickListener {

    final  FeaturedFundTopicDetailActivity activity;

    SortClickListener(FeaturedFundTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpinnerPopup spinner = new SpinnerPopup(v, activity.interestTypes, 0, new
                SortItemSelectedListener(this), SpinnerPopup.SpinnerTheme.BLACK);

        spinner.show();
    }
}
