package com.talvidor.finance.information.common.headlinecard;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.os.Bundle;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.b.a_2;
import com.daimajia.slider.library.b.e_2;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.information.newslist.NewsDetailFragment;

import org.greenrobot.eventbus.EventBus;

public class HeadlineBindingAdapter {

    private static final String TAG = "HeadlineBindingAdapter";
    private static final String NEWS_ID = "news_id";

    @BindingAdapter("initHeadlineSliderLayout")
    public static void initHeadlineSliderLayout(SliderLayout sliderLayout, ObservableArrayList<HeadlineModel.Headline> headlineList) {
        try {
            //remove all slider if sliderLayout already has some slider
            sliderLayout.c();

            for (final HeadlineModel.Headline headline : headlineList) {
                e_2 headerControl = new e_2(sliderLayout.getContext());
                headerControl.a(headline.title)
                        .b(headline.mainPic)
                        .a(a_2.c_2.CenterCrop)
                        .a(new a_2.b_2() {
                            @Override
                            public void onSliderClick(a_2 slider) {
                                if (slider.i() != null) {
                                    android.util.Log.e(TAG, "Slider view clicked." + slider.i().get(NEWS_ID));
                                }
                                EventBus.getDefault().post(new FragmentRequest(
                                        NewsDetailFragment.newNewsDetailFragment(headline.outLink, "" + headline.newsId)
                                ));
                            }
                        });

                headerControl.a(new Bundle());
                headerControl.i().putString(NEWS_ID, String.valueOf(headline.newsId));
                headerControl.h().setTag(headline);
                sliderLayout.a(headerControl);
            }
            sliderLayout.setPresetTransformer(SliderLayout.b_2.Default);
            sliderLayout.setPresetIndicator(SliderLayout.a_2.Center_Bottom);
            sliderLayout.setDuration(5000);
        } catch (Exception e) {
            //just catch the exception to avoid crash
        }
    }
}
