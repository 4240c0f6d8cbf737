/*
 * Loads the general recommended news feed, paging the same way as the portfolio list but with no
 * ticker filter. Each fetch cancels and replaces its own handle, mGetNewsListRequest. A non-empty
 * reply is appended, after the list is cleared if this was a refresh, and the adapter is notified
 * on every successful reply. The banner-slider methods forward to the adapter's headline card.
 */
package com.talvidor.finance.information.newslist;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.NewsBase;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * information fragment, it had list of newsItem showing the recommend info.
 */
public class RecommendInformationFragment extends NewsListFragment {

	/**
	 * Separate from the base mNewsListRequest, so onPauseFragment and onDestroy do not cancel this
	 * call; only the next getNewsList does.
	 */
	Call mGetNewsListRequest;

	public static RecommendInformationFragment newRecommendInformationFragment(){
		RecommendInformationFragment recommendInformationFragment = new RecommendInformationFragment();
		recommendInformationFragment.mFragmentTitle = AppSession.getAppContext().getString(R.string.recommend_information);
		recommendInformationFragment.mEmptyPromptText = AppSession.getAppContext().getString(R.string.recommend_information_loading);
		return recommendInformationFragment;
	}

	@Override
	public void getNewsList() {

		cancelCall(mGetNewsListRequest);
		mGetNewsListRequest =
			TalvidorNetworkApi.getNewsList(mIsRefresh ? 0 : mNewsList.size(),
				DEFAULT_NEWS_REQUEST_PAGESIZE,
				mIsRefresh ? "0" : getLatestNewsId(),
				mIsRefresh ? "0" : getLatestAdId(), new RequestListener<ArrayList<NewsBase>>() {
				@Override
				public void onSuccess(Call<ArrayList<NewsBase>> response, ArrayList<NewsBase>
					responseData) {
					// An empty reply leaves the list and prompt unchanged and keeps mIsRefresh
					// set, so the next fetch again starts at offset 0.
					if(responseData != null && responseData.size() > 0) {
						if(mIsRefresh){
							mNewsList.clear();
							mIsRefresh = false;
						}
						mBinding.emptyNewsText.setVisibility(View.GONE);
						mBinding.recommendRecyclerView.setVisibility(View.VISIBLE);
						mNewsList.addAll(responseData);
					}
					mGetNewsListRequest = null;
					mBinding.recommendRecyclerView.getAdapter().notifyDataSetChanged();
					mBinding.listRefresher.setRefreshing(false);
				}

				@Override
				public void onFailure(ErrorResponse error) {
					mGetNewsListRequest = null;
					mBinding.listRefresher.setRefreshing(false);
					mIsRefresh = false;
				}
			});
	}

	public void stopBannerSlider() {
		// The cast relies on the NewsRecyclerViewAdapter set in onCreateView, so this must not run
		// before the view is created.
		NewsRecyclerViewAdapter adapter = (NewsRecyclerViewAdapter) mBinding.recommendRecyclerView.getAdapter();
		adapter.stopBannerSlider();
	}

	public void startBannerSlider() {
		NewsRecyclerViewAdapter adapter = (NewsRecyclerViewAdapter) mBinding.recommendRecyclerView.getAdapter();
		adapter.startBannerSlider();
	}
}
