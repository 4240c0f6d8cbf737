/*
 * Fetches news for the tickers in the user's portfolio. It joins the portfolio's ticker ids into a
 * comma list and asks for the page after the current items, using cursors from getLatestNewsId and
 * getLatestAdId, or offset 0 with "0" cursors on refresh. A non-empty reply is appended, after the
 * list is cleared if this was a refresh. An empty reply on a refresh or an empty list replaces the
 * loading prompt with the no-portfolio-news text.
 */
package com.talvidor.finance.information.newslist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.NewsBase;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * news list of the tickers in the user's portfolio
 */
public class PortfolioInformationFragment extends NewsListFragment {

	/**
	 * The factory fills the base fields before the view exists: title, no action bar, and the
	 * loading prompt.
	 */
	public static PortfolioInformationFragment newPortfolioInformationFragment(){
		PortfolioInformationFragment homeInformationFragment = new PortfolioInformationFragment();
		homeInformationFragment.mFragmentTitle = AppSession.getAppContext().getString(R.string.portfolio_information);
		homeInformationFragment.mIsShowActionBar = false;
		homeInformationFragment.mEmptyPromptText = AppSession.getAppContext().getString(R.string.portfolio_information_loading);
		return homeInformationFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void getNewsList() {
		// Cancelling first keeps at most one portfolio request in flight.
		cancelCall(mNewsListRequest);
		String tickerIds = "";
		for(Integer number : ((MainApplication) AppSession.getAppContext()).getUserContext().getPortfolioList().getTickerIdSet()){
			// Example: ids 3 and 7 give "3,7," with a trailing comma, in the set's iteration
			// order; an empty portfolio sends "".
			tickerIds += number +",";
		}
		// Example: with 30 items loaded and no refresh, the request asks for offset 30.
		mNewsListRequest = TalvidorNetworkApi.getNewsListWithTickerIds(tickerIds,
			mIsRefresh ? 0 : mNewsList.size(), DEFAULT_NEWS_REQUEST_PAGESIZE,
			mIsRefresh ? "0" : getLatestNewsId(),
			mIsRefresh ? "0" : getLatestAdId(),
			new RequestListener<ArrayList<NewsBase>>() {
			@Override
			public void onSuccess(Call<ArrayList<NewsBase>> response, ArrayList<NewsBase> data) {
				if(data != null && data.size() > 0) {
					if(mIsRefresh){
						mNewsList.clear();
						mIsRefresh = false;
					}
					mBinding.emptyNewsText.setVisibility(View.GONE);
					mBinding.recommendRecyclerView.setVisibility(View.VISIBLE);
					mNewsList.addAll(data);
					mBinding.recommendRecyclerView.getAdapter().notifyDataSetChanged();
				}else if(mIsRefresh || mNewsList.size() == 0){
					// An empty or null first page or refresh clears the list and shows the
					// no-portfolio-news prompt; an empty next page (the tab shown again) keeps it.
					mNewsList.clear();
					mBinding.emptyNewsText.setText(AppSession.getAppContext().getString(R.string.not_have_portfolio_news));
					mBinding.emptyNewsText.setVisibility(View.VISIBLE);
				}
				mBinding.listRefresher.setRefreshing(false);
				// Clearing the handle means a later cancelCall has nothing left to cancel.
				mNewsListRequest = null;
			}

			@Override
			public void onFailure(ErrorResponse error) {
				// On failure the prompt shows with its current text, and mIsRefresh is reset so
				// the next fetch appends to the current list.
				mBinding.emptyNewsText.setVisibility(View.VISIBLE);
				mIsRefresh = false;
				mNewsListRequest = null;
				mBinding.listRefresher.setRefreshing(false);
			}
		});
	}
}
