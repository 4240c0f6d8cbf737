package com.talvidor.finance.stocks.summary;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.StockBriefNew;

/**
 * Receives the result of the brief request started by StockSummary.load and updates that view's
 * state and panels. On success it stores the brief, rebinds the view model and shows the content
 * panel. It hides the dividend card when there are no bonuses and fills in the company
 * introduction. On failure it shows the error panel instead. Both paths clear briefRequest, so
 * cancelRequest then has nothing to cancel.
 */
class StockBriefListener implements RequestListener {

    final StockSummary summary;

    StockBriefListener(StockSummary summary) {
        this.summary = summary;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object magnified) {
        // The cast requires the response body to be a StockBriefNew; any other type throws before
        // onBriefLoaded runs.
        onBriefLoaded(response, (StockBriefNew) magnified);
    }


    /**
     * 股票简述模块更新
     */
    public void onBriefLoaded(retrofit2.Call<StockBriefNew> response, StockBriefNew brief) {
        // An exception here is printed and dropped, so steps before the throwing line stay applied
        // and later ones are skipped.
        try {

            summary.viewState.brief.set(brief);
            // Setting the view model again after changing the brief makes the layout re-read it.
            summary.binding.setViewModel(summary.viewState);

            summary.loadingProgressContainer.setVisibility(View.GONE);
            summary.loadErrorView.setVisibility(View.GONE);
            summary.stockBriefView.setVisibility(View.VISIBLE);

            summary.briefRequest = null;
            if (!summary.viewState.hasBonus()){
                summary.binding.cardviewDividend.setVisibility(View.GONE);
            }
            // The introduction is written only when the brief carries a company section.
            if (summary.viewState.brief != null && summary.viewState.brief.get().companyBrief!= null) {
                summary.binding.companyIntroduce.setText(summary.viewState.brief.get().companyBrief.introduce);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(ErrorResponse response) {
        summary.loadingProgressContainer.setVisibility(View.GONE);
        summary.loadErrorView.setVisibility(View.VISIBLE);
        summary.stockBriefView.setVisibility(View.GONE);
        summary.briefRequest = null;
    }
}
