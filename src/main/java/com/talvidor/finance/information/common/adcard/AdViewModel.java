/*
 * Click handler for ad cards. It acts only on the view with id information_ad_card and reads the
 * AdModel stored in that view's tag. When that model has a non-empty url, it posts a
 * FragmentRequest on the default EventBus to open the url in a news detail fragment.
 */
package com.talvidor.finance.information.common.adcard;

import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.information.newslist.NewsDetailFragment;

import org.greenrobot.eventbus.EventBus;

public class AdViewModel implements View.OnClickListener {

    public AdViewModel() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.information_ad_card) {
            AdModel adData = (AdModel) v.getTag();
            if (adData != null && !TextUtils.isEmpty(adData.url)) {
                EventBus.getDefault().post(new FragmentRequest(
                        NewsDetailFragment.newNewsDetailFragmentForAd(adData.url)
                ));
            }
        }
    }

}
