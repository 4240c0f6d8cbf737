/*
 * Applies a fund tab response to the fragment. It stores the detail in the view model, draws the
 * highlighted fund's tags and replaces the featured topics. It also fills in a default
 * fund-selection description when that is empty and shows or hides the topic card. Both success
 * and failure post to refreshHandler to stop the spinner and set tabDataCall back to null.
 */
package com.talvidor.finance.market.fund;

import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;

class FundTabListener implements RequestListener {
	final FundFragment fragment;

	FundTabListener(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(retrofit2.Call response, Object data) {
		handleTabDetail(response, (MarketFundTabDetail) data);
	}

	public void handleTabDetail(retrofit2.Call<MarketFundTabDetail> response, MarketFundTabDetail data) {
		if (data != null) {
			// Set first, because the checks below read the detail back through tabDetail.get().
			fragment.viewModel.tabDetail.set(data);

			if (data.highlightedFund != null && data.highlightedFund.tagList != null) {
				fragment.showTags(data.highlightedFund.tagList);
			}

			if (data.featuredFundTopics != null) {
				// Clearing and then adding replaces the topics; a response with no topic list
				// keeps the old ones.
				fragment.viewModel.featuredTopics.topics.clear();
				fragment.viewModel.featuredTopics.topics.addAll(data.featuredFundTopics);
			}

			// TextUtils.isEmpty treats a null description and an empty one alike, so either gets
			// the default text.
			if (fragment.viewModel.tabDetail.get().fundSelection != null && TextUtils.isEmpty(fragment.viewModel.tabDetail.get().fundSelection.descriptionInHtml.get()))
				fragment.viewModel.tabDetail.get().fundSelection.descriptionInHtml.set(AppSession.getAppContext().getString(R.string.default_fund_selection_desc));

			// The topic card is hidden when featuredFundTopics is missing or empty.
			fragment.binding.featuredTopicCard.topicContainer.setVisibility(fragment.viewModel.tabDetail.get().featuredFundTopics == null || fragment.viewModel.tabDetail.get().featuredFundTopics.size() == 0 ? View.GONE : View.VISIBLE);
		}
		// Posted even when data is null, so the spinner always stops.
		fragment.refreshHandler.sendEmptyMessage(0);
		fragment.tabDataCall = null;
	}

	@Override
	public void onFailure(ErrorResponse errorReaseon) {
		// Clearing the call lets the next load go ahead. The spinner is stopped on failure too.
		fragment.refreshHandler.sendEmptyMessage(0);
		fragment.tabDataCall = null;
	}
}
