/*
 * A pager tab that shows a fund's brief. It inflates the fund_brief layout, requests the brief for
 * its ticker, and lets BriefRequestListener fill the view model and switch between the content,
 * loading and error views. fundCall holds only one request: each load cancels the previous one
 * first, and pausing or destroying the tab cancels it too. The loading flag is set before each
 * request, and the listener applies a result only while that flag is true.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FundBriefBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

public class BriefFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {
    public BriefLiveData viewModel = new BriefLiveData();
    /**
     * This brief's own handler, holding its bonuses and binding.
     */
    public BonusClickHandler dataHolder = new BonusClickHandler();
    retrofit2.Call fundCall;
    public FundBriefBinding binding;
    private TickerTuple ticker;
    boolean loading = false;
    /**
     * Static reference that newInstance sets to the most recently created brief fragment; each
     * call replaces it.
     */
    public static BriefFragment instance;

    public static BriefFragment newInstance(TickerTuple tickerTuple) {
        instance = new BriefFragment();
        instance.ticker = tickerTuple;
        // The ticker is also kept through BaseFragment. If the fragment is recreated and the field
        // is null, onCreateView falls back to keptTicker.
        instance.keepTicker(tickerTuple);
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ticker == null) ticker = keptTicker();
        binding = DataBindingUtil.inflate(inflater, R.layout.fund_brief, container, false);
        loadData();
        // Tapping the error view sends the same brief request again.
        binding.loadErrorView.setOnClickListener(new BriefRetryListener(this));
        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.brief);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {
        // Cancelling on pause stops a hidden tab from getting a result; onResumeFragment starts
        // the load again.
        cancelCall(fundCall);
    }

    @Override
    public void onResumeFragment() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCall(fundCall);
    }

    protected void loadData() {
        // Cancelling first keeps at most one brief request in flight per fragment.
        cancelCall(fundCall);
        loading = true;
        // ticker must not be null here; its numeric id is sent as a decimal string.
        fundCall = SecuritiesAppApi.getFundBrief(String.valueOf(ticker.tickerId), new BriefRequestListener(this));
    }


    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void load() {
        loadData();
    }

    @Override
    public void cancel() {
        // Cancels the current brief request, if any, and drops the reference so a second cancel
        // does nothing.
        if (fundCall != null) {
            fundCall.cancel();
            fundCall = null;
        }
    }
}
