/*
 * Binding adapter that rebuilds a SliderLayout from a headline list. It clears the existing slides
 * and adds one text slide per headline with its title and picture. Each slide's click posts a
 * FragmentRequest on EventBus for that headline's detail page. Any exception is swallowed, so a
 * failure leaves only the slides added before it.
 */
package com.talvidor.finance.information.common.headlinecard;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.os.Bundle;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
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
            sliderLayout.removeAllSliders();

            // A null list throws here and is caught, leaving the layout empty after
            // removeAllSliders.
            for (final HeadlineModel.Headline headline : headlineList) {
                TextSliderView headerControl = new TextSliderView(sliderLayout.getContext());
                headerControl.description(headline.title)
                        .image(headline.mainPic)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // The bundle feeds only this log line; the click action uses the
                                // captured headline directly.
                                if (slider.getBundle() != null) {
                                    android.util.Log.e(TAG, "Slider view clicked." + slider.getBundle().get(NEWS_ID));
                                }
                                // The id is joined to an empty string, so a null newsId is passed
                                // as "null".
                                EventBus.getDefault().post(new FragmentRequest(
                                        NewsDetailFragment.newNewsDetailFragment(headline.outLink, "" + headline.newsId)
                                ));
                            }
                        });

                // The bundle is created here so the next line has one to write the id into.
                headerControl.bundle(new Bundle());
                headerControl.getBundle().putString(NEWS_ID, String.valueOf(headline.newsId));
                // Tagging the slide's view with its headline lets other code read the model back
                // from the view.
                headerControl.getView().setTag(headline);
                sliderLayout.addSlider(headerControl);
            }
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setDuration(5000);
        } catch (Exception e) {
            //just catch the exception to avoid crash
        }
    }
}
