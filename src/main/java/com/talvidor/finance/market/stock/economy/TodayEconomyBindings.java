/*
 * Binding adapters for the today's-economy strip. One formats an event label as its name followed
 * by the symbol in parentheses. The other fills a ViewFlipper with pages of two events each and
 * starts vertical auto-flipping when there is more than one page. The two animation factories
 * produce the slide-up transitions used between pages.
 */
package com.talvidor.finance.market.stock.economy;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.TodayEconomicEventCategoryItemBinding;
import com.talvidor.finance.databinding.MarketStockTodayEconomyBinding;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;

public class TodayEconomyBindings {

	@BindingAdapter("setTodayEconomicNameAndSymbol")
	public static void bindEconomicNameAndSymbol(TextView textView,EconomicCalendarDetail detail){
		// Examples: name "CPI" with symbol "US" gives "CPI(US)", an empty name gives "(US)", and
		// both empty give an empty label.
		String name = "";
		if(!TextUtils.isEmpty(detail.name)){
			name = name + detail.name;
		}
		if(!TextUtils.isEmpty(detail.symbol)){
			name = name + "(" + detail.symbol + ")";
		}
		textView.setText(name);
	}

	@BindingAdapter(value = {"initTodayEconomicViewFlipper"})
	public static void bindEconomicViewFlipper(ViewFlipper viewFlipper,EconomicCalendarNew calendarNew) {
		// Old pages are removed first, so rebinding does not append duplicates, and a null
		// calendar leaves the flipper empty.
		viewFlipper.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) AppSession.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		if(calendarNew!=null){
			// Steps by two so each page holds indices i and i+1. For example, 5 details give the
			// pages [0,1], [2,3] and [4].
			for (int i = 0; i < calendarNew.detailList.size(); i +=2) {
				MarketStockTodayEconomyBinding binding = DataBindingUtil.inflate(inflater, R.layout.talvidor_market_stock_today_economy, null, false);
				// The second bound stops at the end of the list, so the last page holds a single
				// item when the count is odd.
				for (int index = i; index < i+2 &&index< calendarNew.detailList.size(); index++) {
					EconomicCalendarDetail detail = calendarNew.detailList.get(index);
					TodayEconomicEventCategoryItemBinding categoryItemBinding = DataBindingUtil.inflate(inflater, R.layout.today_economic_event_category_item, null, false);
					categoryItemBinding.setDetail(detail);
					categoryItemBinding.getRoot().setTag(detail);
					binding.rootLayout.addView(categoryItemBinding.getRoot());
				}
				viewFlipper.addView(binding.getRoot());
			}
			// Flipping starts only above one page's worth: 2 details give 1.0 and stay still,
			// while 3 details give 1.5 and produce two pages that flip every cycle.
			double itemNum = calendarNew.detailList.size()/2.0;
			if(itemNum>1){
				viewFlipper.setInAnimation(createSlideInAnimation(500));
				viewFlipper.setOutAnimation(createSlideOutAnimation(500));
				viewFlipper.startFlipping();
			}
		}
	}

	/**
	 * Moves a page from one parent height below into its resting place, speeding up over the given
	 * number of milliseconds.
	 */
	public static Animation createSlideInAnimation(long duration) {
		Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT,1f,Animation.RELATIVE_TO_PARENT,0f);
		inAnimation.setDuration(duration);
		inAnimation.setInterpolator(new AccelerateInterpolator());
		return inAnimation;
	}

	/**
	 * Moves the outgoing page from its place up by one parent height, so it leaves upward as the
	 * next page enters from below.
	 */
	public static Animation createSlideOutAnimation(long duration) {
		Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT,-1f);
		inAnimation.setDuration(duration);
		inAnimation.setInterpolator(new AccelerateInterpolator());
		return inAnimation;
	}
}
