/*
 * Drives the fund tab of the market screen by binding a FundViewModel to the market_fund layout.
 * Tab data and news pages are fetched through SecuritiesAppApi. Listener classes write the results
 * back into the view model and clear the pending-call fields. A pull-to-refresh reloads both, and
 * reaching the scroll bottom appends the next news page. A timer callback reloads the tab data.
 * Banner auto-cycling follows visibility and the size of the static banner list in
 * BannerSliderBinder. Static binding adapters format raw values for the layout.
 */
package com.talvidor.finance.market.fund;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.MarketFundBinding;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.market.MqttPushBaseFragment;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.market.fund.b.BannerSliderBinder;
import com.talvidor.finance.market.fund.featuredtopic.HeaderClickListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.settings.b.CategoryItem;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FundFragment extends MqttPushBaseFragment implements TabPage, FragmentVisibilityListener {
	public static final String TAG2 = "FundFragment";

	/**
	 * Null until onCreateView runs; startListening and setUserVisibleHint check for that.
	 */
	MarketFundBinding binding;
	/**
	 * Belongs to the fragment instance rather than the view, so the news already loaded stays when
	 * the view is recreated.
	 */
	FundViewModel viewModel = new FundViewModel();
	FundViewBinder listPresenter;

	/**
	 * Set by showOptionMenu and dismissed by FundMenuListener after a tap.
	 */
	PopupWindow popupWindow;

	/**
	 * This only creates a new fragment.
	 */
	public static FundFragment newInstance() {
		return new FundFragment();
	}

	/**
	 * A plain Handler bound to the Looper of the thread that builds the fragment; FundTabListener
	 * posts to it to stop the refresh spinner.
	 */
	Handler refreshHandler = new FundRefreshHandler(this);
	/**
	 * The tab request in flight, or null once FundTabListener has handled its success or failure.
	 */
	retrofit2.Call tabDataCall = null;
	private final com.talvidor.finance.i.TimerCallbackManager.TimeoutListener fundTimerCallback = new FundTimerCallback(this);
	/**
	 * The news request in flight; FundNewsListener sets it back to null.
	 */
	retrofit2.Call newsCall = null;
	private SettingsSubscriber fundSettingsSubscriber = new SettingsSubscriber();

	/**
	 * The offset is the current list size and the page size is 20. With 40 items loaded, this asks
	 * for items 40 to 59. Any earlier unfinished call is cancelled first, so only one page is
	 * requested at a time.
	 */
	public void loadNews() {
		if (newsCall != null && newsCall.isCanceled() == false) {
			newsCall.cancel();
		}
		newsCall = SecuritiesAppApi.getNews("2", viewModel.newsList.size(), 20, new FundNewsListener(this));
	}

	/**
	 * Only stops the swipe spinner; it runs through refreshHandler after a tab request finishes.
	 */
	protected void startListening() {
		if (binding != null) {
			binding.swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.market_fund, container, false);
		ViewUtils.prepareSwipeRefresh(binding.swipeRefresh);

		// Emptied so that the banner count checked by startTimer and setUserVisibleHint covers
		// only what this new view binds.
		BannerSliderBinder.banners.clear();
		binding.setFundTabState(viewModel);
		listPresenter = new FundViewBinder(binding);
		binding.setFund(listPresenter);
		binding.swipeRefresh.setOnRefreshListener(new FundRefreshListener(this));
		binding.fundScrollView.setOnBottomReachedListener(new FundLoadMoreListener(this));
		binding.setFeaturedTopic(new HeaderClickListener());
		setHasOptionsMenu(true);
		// The check prevents registering the subscriber twice; it is unregistered in onDestroyView.
		if (!EventBus.getDefault().isRegistered(fundSettingsSubscriber)) {
			EventBus.getDefault().register(fundSettingsSubscriber);
		}
		return binding.getRoot();
	}

	public void stopListening() {
		// Unlike startTimer, this does not check binding, so it must not be called before
		// onCreateView.
		binding.bannerSlider.stopAutoCycle();
	}

	public void startTimer() {
		// With zero or one banner there is nothing to rotate, so auto-cycling starts only at two
		// or more.
		if (BannerSliderBinder.banners.size() > 1)
			binding.bannerSlider.startAutoCycle();
	}

	@Override
	public void onPauseFragment() {
		listenToTimer(false);
	}

	@Override
	public void onResumeFragment() {
		listenToTimer(true);
	}

	@Override
	public String getTitle() {
		return AppSession.getAppContext().getString(R.string.fund);
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void showOptionMenu(View anchor) {
		ArrayList<MenuItemModel> models = new ArrayList<>();
		MenuItemModel helpModel = new MenuItemModel();
		helpModel.mMenuItemId = 0;
		helpModel.mMenuItemName = AppSession.getAppContext().getString(R.string.help_and_feedback);
		helpModel.mIsShowCheckBox = false;
		models.add(helpModel);
		// A new popup is built on each call. It holds one item, whose id 0 means help, and it is
		// shown at the anchor's screen x with y 0.
		popupWindow = InformationMenu.createHomeMiniCardPopupWindow(models, new FundMenuListener(this));
		if (!popupWindow.isShowing()) {
			int[] offsets = new int[2];
			anchor.getLocationOnScreen(offsets);
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offsets[0], 0);
		}
	}

	protected void loadFundTabData() {
		if (tabDataCall != null && tabDataCall.isCanceled() == false) {
			tabDataCall.cancel();
		}
		tabDataCall = SecuritiesAppApi.getFundTabData(new FundTabListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (tabDataCall != null && tabDataCall.isCanceled() == false) {
			tabDataCall.cancel();
		}
		// Pairs with the registration in onCreateView; the pending news call is not cancelled
		// here.
		EventBus.getDefault().unregister(fundSettingsSubscriber);
	}

	/**
	 * Rebuilds the tag row from scratch. Tags 0 to 6 each get their own background in order, and
	 * later tags get none. Every tag after the first has an 8dp left margin, and all have 2dp side
	 * padding. At density 3 that is 24px and 6px. Any exception ends the loop quietly and keeps
	 * the tags already added.
	 */
	void showTags(List<String> stringList) {
		try {
			binding.tagLine.removeAllViews();
			for (int i = 0; i < stringList.size(); i++) {
				TextView textView = new TextView(getContext());
				textView.setText(stringList.get(i));
				textView.setTextColor(0xff191919);
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.tag_background_one);
				} else if (i == 1) {
					textView.setBackgroundResource(R.drawable.tag_background_second);
				} else if (i == 2) {
					textView.setBackgroundResource(R.drawable.tag_background_third);
				} else if (i == 3) {
					textView.setBackgroundResource(R.drawable.tag_background_fouth);
				} else if (i == 4) {
					textView.setBackgroundResource(R.drawable.tag_background_fifth);
				} else if (i == 5) {
					textView.setBackgroundResource(R.drawable.tag_background_sixes);
				} else if (i == 6) {
					textView.setBackgroundResource(R.drawable.tag_background_seventh);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				if (i != 0)
					params.setMargins((int) (8 * getContext().getResources().getDisplayMetrics().density), 0, 0, 0);
				textView.setLayoutParams(params);
				textView.setPadding((int) (2 * getContext().getResources().getDisplayMetrics().density), 0, (int) (2 * getContext().getResources().getDisplayMetrics().density), 0);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(11);
				binding.tagLine.addView(textView);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onTickersChanged(ArrayList<TickerTuple> tickers) {

	}

	@Override
	protected com.talvidor.finance.i.TimerCallbackManager.TimeoutListener createTimerCallback() {
		return fundTimerCallback;
	}

	@Override
	protected void refreshData() {
		// The news load continues from the current list size, so a refresh appends a page rather
		// than replacing the list.
		loadFundTabData();
		loadNews();
	}

	@Override
	protected void onTickerDataReady() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility can change before the view exists, so a missing binding is skipped.
		if (binding == null || binding.bannerSlider == null) return;
		if (isVisibleToUser) {
			if (BannerSliderBinder.banners.size() > 1)
				binding.bannerSlider.startAutoCycle();
		} else {
			binding.bannerSlider.stopAutoCycle();
		}
	}

	@Override
	public void onFragmentUserVisible(boolean visible) {
		// Hands visibility to the base class, which decides whether the timer and pushes are
		// active.
		setFragmentActive(visible);
	}

	/**
	 * Registered on the default EventBus while the view exists. A settings change for the fund
	 * category removes every slider and empties the shared banner list.
	 */
	public class SettingsSubscriber {
		@Subscribe
		public void onSettingsChanged(CategoryItem categoryId) {
			if (categoryId.name == CustomizeCategoryFragment.FUND_CATEGORY) {
				binding.bannerSlider.removeAllSliders();
				BannerSliderBinder.banners.clear();
			}
		}
	}

	//------------------------------------databind------------------------------------
	@BindingAdapter("setTextViewHtmlContent")
	public static void setHtmlContent(TextView textView, String htmlString) {
		// A null value leaves the view's current text in place.
		if (htmlString == null) return;
		textView.setText(Html.fromHtml(htmlString));
	}

	@BindingAdapter({"unformattedString", "setFundNumber"})
	public static void formatFundNumber(TextView textView, String unformattedString, String number) {
		// Fills the resource format string with the number: a format of "%s" and a number of "12"
		// give "12". A null number leaves the text unchanged.
		if (number == null) return;
		textView.setText(String.format(unformattedString, number));
	}

	@BindingAdapter({"setAllNewIssueFundNumber", "setNewIssueFundNumber"})
	public static void bindAllNewIssueFundNumber(TextView textView, String allNewIssuedFundNumber, String newIssue) {
		// The cumulative count is preferred, and the new-issue count is the fallback. If both are
		// empty, the text is left as it was.
		if (!TextUtils.isEmpty(allNewIssuedFundNumber)) {
			textView.setText("累计" + allNewIssuedFundNumber + "支");
		} else if (!TextUtils.isEmpty(newIssue)) {
			textView.setText("累计" + newIssue + "支");
		}
	}

	@BindingAdapter("setRegionIsoCode")
	public static void bindTickerLabel(TextView textView, String tickerLabel) {
		if (tickerLabel == null) return;
		textView.setText(tickerLabel);
		textView.setBackgroundResource(R.drawable.ticker_red);
	}

	@BindingAdapter("setInterestType")
	public static void bindInterestType(TextView interestType, Integer typeStatus) {
		if (typeStatus == null) return;
		// Status codes are 1-based, so status 1 shows array item 0. Status 0, or anything past the
		// array's end, leaves the text unchanged.
		Integer type = typeStatus - 1;
		String[] interestTypeArray = AppSession.getAppContext().getResources().getStringArray(R.array.market_fund_selection_interest_type);
		if (type >= 0 && type < interestTypeArray.length) {
			interestType.setText(interestTypeArray[type]);
		}
	}

	/**
	 * Unlike bindInterestType, the index is not shifted here: item 0 of the array is "All".
	 */
	@BindingAdapter("setFundType")
	public static void bindFundType(TextView interestType, Integer typeStatus) {
		if (typeStatus == null) return;
		String[] fundTypeArray = AppSession.getAppContext().getResources().getStringArray(R.array.market_fund_type);
		if (typeStatus > 0 && typeStatus < fundTypeArray.length) {
			interestType.setText(fundTypeArray[typeStatus]);
		}
		// The red background is applied even when the index is out of range and no text was set.
		interestType.setBackgroundResource(R.drawable.ticker_red);
	}

	@BindingAdapter("setFundTypeWithBackground")
	public static void bindFundTypeWithBackground(TextView interestType, Integer typeStatus) {
		if (typeStatus == null) return;
		String[] fundTypeArray = AppSession.getAppContext().getResources().getStringArray(R.array.market_fund_type);
		if (typeStatus > 0 && typeStatus < fundTypeArray.length) {
			interestType.setText(fundTypeArray[typeStatus]);
		}
		// The background is picked at random on every bind, so the same item can change colour
		// when it is bound again.
		Random random = new Random();
		// nextInt(7) yields 0 to 6, one value for each of the seven tag drawables below.
		int listSize = 7;
		int randomNum = random.nextInt(listSize);
		if (randomNum == 0) {
			interestType.setBackgroundResource(R.drawable.tag_background_one);
		} else if (randomNum == 1) {
			interestType.setBackgroundResource(R.drawable.tag_background_second);
		} else if (randomNum == 2) {
			interestType.setBackgroundResource(R.drawable.tag_background_third);
		} else if (randomNum == 3) {
			interestType.setBackgroundResource(R.drawable.tag_background_fouth);
		} else if (randomNum == 4) {
			interestType.setBackgroundResource(R.drawable.tag_background_fifth);
		} else if (randomNum == 5) {
			interestType.setBackgroundResource(R.drawable.tag_background_sixes);
		} else if (randomNum == 6) {
			interestType.setBackgroundResource(R.drawable.tag_background_seventh);
		}
	}

	@BindingAdapter("mapRecentChangeRatioTypeToText")
	public static void bindRecentChangeRatioType(TextView textView, Integer recentChangeRatioType) {
		// This uses the same array as bindInterestType. With four entries, types 1 to 4 are shown,
		// and null or any other value leaves the text unchanged.
		String[] interestTypeArray = AppSession.getAppContext().getResources().getStringArray(R.array.market_fund_selection_interest_type);
		// types are 1-based
		if (recentChangeRatioType != null && recentChangeRatioType > 0 && recentChangeRatioType <= interestTypeArray.length) {
			textView.setText(interestTypeArray[recentChangeRatioType - 1]);
		}
	}
}
