/*
 * Closes the detail activity it holds by calling finish on any click; onCreate wires it to the
 * back button.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final FeaturedFundTopicDetailActivity activity;

    CloseClickListener(FeaturedFundTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
   }
}
