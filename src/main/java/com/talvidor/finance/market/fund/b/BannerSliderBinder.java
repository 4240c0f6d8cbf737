/*
 * Fills an image slider from the fund tab's banner list through a data-binding adapter. Banners
 * already added are remembered by image URL in a static list shared across every call and every
 * slider, so repeated binds only append new slides, each with its own click listener.
 */
package com.talvidor.finance.market.fund.b;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;

import java.util.ArrayList;

public class BannerSliderBinder {
    /**
     * Shared by all SliderLayout instances and not cleared here, so a banner added to any slider
     * is skipped in later binds.
     */
    public static ArrayList<MarketFundTabDetail.Banner> banners = new ArrayList<MarketFundTabDetail.Banner>();

    @BindingAdapter("setupBannerSlider")
    public static void bindBanners(SliderLayout sliderLayout, ObservableArrayList<MarketFundTabDetail.Banner> banners) {
        // A null or empty list changes nothing, including the indicator and timing settings.
        if (banners != null && banners.size() > 0) {
            for (MarketFundTabDetail.Banner banner : banners) {
                if (!containsBanner(banner)) {
                    BannerSliderBinder.banners.add(banner);
                    com.daimajia.slider.library.SliderTypes.BaseSliderView textSliderView = new TextSliderView(sliderLayout.getContext());
                    textSliderView
                            .image(banner.imageUrl)
                            .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.CenterCrop);

                    textSliderView.setOnSliderClickListener(new BannerClickListener(banner));
                    sliderLayout.addSlider(textSliderView);
                }
            }
            // The indicator position and a 5000 ms slide duration are applied again on every
            // non-empty bind.
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setDuration(5000L);
            // The count comes from the static list, so the indicator is hidden and cycling stops
            // while at most one banner has been collected.
            if (BannerSliderBinder.banners.size() <= 1) {
                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                sliderLayout.stopAutoCycle();
            }
        }
    }

    /**
     * Compares image URLs with equals, so two banners with the same image but different targets
     * count as one; each banner's imageUrl must be non-null.
     */
    public static boolean containsBanner(MarketFundTabDetail.Banner banner) {
        for (MarketFundTabDetail.Banner collected : banners) {
            if (banner.imageUrl.equals(collected.imageUrl)) {
                return true;
            }
        }
        return false;
    }

}
