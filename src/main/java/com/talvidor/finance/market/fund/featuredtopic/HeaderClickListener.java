/*
 * Opens the featured topic list for clicks on the header view id only, by posting a
 * FragmentRequest with a new FeaturedFundTopicListFragment on the EventBus.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;

public class HeaderClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_view_id) {
            FeaturedFundTopicListFragment fragment = FeaturedFundTopicListFragment.newInstance();
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(fragment));
        }
    }
}
