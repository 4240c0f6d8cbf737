/*
 * Handles a tap on one fund tab banner by opening its target URL in a FundBannerFragment,
 * delivered by posting a FragmentRequest on the default EventBus.
 */
package com.talvidor.finance.market.fund.b;

import android.text.TextUtils;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.market.fund.FundBannerFragment;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;

import org.greenrobot.eventbus.EventBus;

final class BannerClickListener implements com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener {
    final MarketFundTabDetail.Banner banner;

    BannerClickListener(MarketFundTabDetail.Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
        // Banners without a target URL ignore taps.
        if (!TextUtils.isEmpty(banner.targetUrl)) {
            FundBannerFragment fragment = FundBannerFragment.newInstance(banner.targetUrl);
            EventBus.getDefault().post(new FragmentRequest(fragment));
        }
    }
}
