/*
 * Shows a paged, pull-to-refresh list of news items in a RecyclerView, and leaves the actual fetch
 * to subclasses through getNewsList. onCreateView wires refresh, scroll-driven load-more and the
 * optional action bar, then binds an adapter over mNewsList, which subclasses append to when a
 * response arrives. A refresh sets mIsRefresh so the subclass restarts paging at offset zero and
 * clears the list once new data comes in. The visibility callbacks also trigger fetches, and
 * mNewsListRequest is cancelled on pause and destroy. getLatestNewsId and getLatestAdId supply
 * paging cursors read from the items already loaded.
 */
package com.talvidor.finance.information.newslist;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.InformationFragmentBinding;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.NewsBase;
import com.talvidor.finance.utils.BaseFragment;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * this is the super class to show the news list fragment
 */
public abstract class NewsListFragment extends BaseFragment implements TabPage, FragmentVisibilityListener {

	private static final String TAG = "NewsListFragment";
	/**
	 * The adapter keeps this same list object, so items that subclasses add appear once the
	 * adapter is notified.
	 */
	protected ObservableArrayList<NewsBase> mNewsList = new ObservableArrayList<>();
	/**
	 * Items per request; subclasses send it together with an offset of mNewsList.size().
	 */
	public static final int DEFAULT_NEWS_REQUEST_PAGESIZE = 30;

	InformationFragmentBinding mBinding;
	String mFragmentTitle;
	boolean mIsShowActionBar = false;
	boolean mIsShowSearch = true;
	/**
	 * How close to the end the last visible item must be to fetch more, e.g. with 30 items a load
	 * starts once position 25 is visible.
	 */
	private static final int LOAD_MORE_THRESHOLDS = 5;
	/**
	 * Item count at which the last load-more was started, so one list size triggers one load.
	 */
	private int mLoadMoreItemCount = -1;
	PopupWindow mMiniCardPopupWindow;
	/**
	 * Request handle cancelled by onPauseFragment and onDestroy; the portfolio subclass also
	 * cancels it before each new fetch.
	 */
	Call mNewsListRequest;
	/**
	 * Read by subclasses to request offset 0 with "0" cursors and to clear the list on the first
	 * non-empty reply, after which they reset it.
	 */
	boolean mIsRefresh = false;
	protected String mEmptyPromptText = "";
	/**
	 * Lets setUserVisibleHint fetch only the first time the fragment becomes visible.
	 */
	protected boolean mInit = false;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_information, container, false);

		// refresh listener
		ViewUtils.prepareSwipeRefresh(mBinding.listRefresher);
		mBinding.listRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mBinding.listRefresher.setRefreshing(true);
				mIsRefresh = true;
				// Resetting the guard lets load-more fire again for an item count that was already
				// used before the refresh.
				mLoadMoreItemCount = -1;
				getNewsList();
			}
		});

		// The prompt stays up until items exist; subclass callbacks hide it when data arrives.
		mBinding.emptyNewsText.setVisibility(mNewsList.size() == 0 ? View.VISIBLE : View.GONE);
		mBinding.emptyNewsText.setText(mEmptyPromptText);

		if(mIsShowActionBar) {
			mBinding.actionBar.setVisibility(View.VISIBLE);
			mBinding.overflowMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showMenus();
				}
			});
			mBinding.titleText.setText(mFragmentTitle);
			mBinding.backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Back is not handled here; a Pop request is posted on the default EventBus
					// for its subscriber to act on.
					EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
				}
			});
			if(!mIsShowSearch) {
				mBinding.searchButton.setVisibility(View.GONE);
			}
		}

		// load more news here when recyclerview did scroll.
		mBinding.recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// The cast relies on the LinearLayoutManager set just below; any other layout
				// manager would throw here.
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
				int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
				// Uses >= so a fast fling past the threshold still triggers a load, once per item
				// count until the user scrolls up again; dy > 0 limits loading to downward scrolls.
				int itemCount = linearLayoutManager.getItemCount();
				// Scrolling up clears the guard, so scrolling back down at the same count can load
				// again.
				if (dy < 0) {
					mLoadMoreItemCount = -1;
				}
				// Example: 30 items, last visible 26, dy 5, guard -1, so the guard becomes 30 and
				// one fetch starts; further scroll events at 30 items are ignored until the count
				// changes.
				if(lastVisiblePosition >= itemCount - LOAD_MORE_THRESHOLDS && dy > 0 && itemCount != mLoadMoreItemCount) {
					mLoadMoreItemCount = itemCount;
					Log.e("NewsListFragment", "LoadMore..." + lastVisiblePosition);
					getNewsList();
				}
			}
		});
		mBinding.recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Returning false leaves every touch unconsumed, so the RecyclerView still scrolls
		// normally.
		mBinding.recommendRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mBinding.recommendRecyclerView.setAdapter(new NewsRecyclerViewAdapter(mNewsList));
		mBinding.recommendRecyclerView.setVisibility(mNewsList.size() == 0 ? View.GONE : View.VISIBLE);
		// Data kept across a view rebuild is shown at once; only an empty list triggers the first
		// fetch here.
		if(mNewsList.size() == 0) {
			getNewsList();
		}
		listenToTimer(true);
		setHasOptionsMenu(true);
		return mBinding.getRoot();
	}

	protected abstract void getNewsList();

	@Override
	public String getTitle() {
		return mFragmentTitle;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void onPauseFragment() {
		cancelCall(mNewsListRequest);
	}

	@Override
	public void onResumeFragment() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelCall(mNewsListRequest);
	}

	protected void showMenus() {

	}

	@Override
	public void showOptionMenu(View mAnchor) {
		// Builds a one-item menu (id 0) whose checkbox mirrors the static miniCardSetting held by
		// TalvidorMainActivity.
		ArrayList<MenuItemModel> menuItemModels = new ArrayList<>();
		MenuItemModel menuItemModel = new MenuItemModel();
		menuItemModel.mMenuItemId = 0;
		menuItemModel.mMenuItemName = AppSession.getAppContext().getString(R.string.mini_card);
		menuItemModel.mIsMenuItemSelected = TalvidorMainActivity.miniCardSetting.get();
		menuItemModel.mIsShowCheckBox = true;

		menuItemModels.add(menuItemModel);

		mMiniCardPopupWindow = InformationMenu.createHomeMiniCardPopupWindow(menuItemModels, new MenuItemChangeListener() {
			@Override
			public void onItemClickedOrValuedChanged(MenuItemModel menuItemModel) {
				if(menuItemModel.mMenuItemId == 0) {
					// Clicking item 0 flips that shared setting and closes the popup.
					TalvidorMainActivity.miniCardSetting.set(!TalvidorMainActivity.miniCardSetting.get());
					mMiniCardPopupWindow.dismiss();
				}
			}
		});
		if(!mMiniCardPopupWindow.isShowing()) {
			int[] location = new int[2];
			mAnchor.getLocationOnScreen(location);
			// Placed at the anchor's x position on screen and at the top edge (y 0).
			mMiniCardPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, location[0], 0);
		}
	}

	@Override
	public void onFragmentUserVisible(boolean isVisible) {
		// Runs on every visible change; with mIsRefresh false this asks for the page after the
		// current items.
		if(isVisible) {
			getNewsList();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Fetches only on the first visible hint; later hints do nothing because mInit stays true.
		if(isVisibleToUser && !mInit) {
			getNewsList();
			mInit = true;
		}
	}

	/**
	 * Returns the innerId of the last type-2 item in list order, or "-1" if there is none, e.g.
	 * types [1, 2(a), 3(b), 2(c)] give "c".
	 */
	String getLatestNewsId() {
		String ret = "-1";
		for(NewsBase newsBase : mNewsList) {
			ret = newsBase.type == 2 ? newsBase.innerId : ret;
		}
		return ret;
	}

	/**
	 * Same scan as getLatestNewsId but for type-3 items; for the example above it gives "b".
	 */
	String getLatestAdId() {
		String ret = "-1";
		for(NewsBase newsBase : mNewsList) {
			ret = newsBase.type == 3 ? newsBase.innerId : ret;
		}
		return ret;
	}
}
