/*
 * Loads and shows fund rankings for one ticker. loadFundRanking is the single path to the network:
 * it cancels the pending call, sets loading, and starts a request whose FundRankingRequestListener
 * fills viewModel and switches the binding's list, no-data, error and progress views. The request
 * starts when the view is created, on resume and on refresh. It is cancelled on pause and on
 * destroy, and a click on the error view retries it.
 */
package com.talvidor.finance.stocks.fundranking;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FundRankingBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

import retrofit2.Call;

public class FundRankingFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {
    /**
     * Public because FundRankingRequestListener switches its views; it is set in onCreateView
     * before the first request starts.
     */
    public FundRankingBinding binding;
    /**
     * The pending request, which the listener clears once a result arrives.
     */
    Call rankingCall;
    private TickerTuple ticker;
    public FundRankingModel viewModel = new FundRankingModel();
    /**
     * Set true when a request starts and set false only by onFailure; the request listener applies
     * non-empty results only while it is true.
     */
    boolean loading = false;

    /**
     * The ticker id is also kept in arguments, so a fragment rebuilt by the system still has it.
     */
    public static FundRankingFragment newInstance(TickerTuple ticker) {
        FundRankingFragment fragment = new FundRankingFragment();
        fragment.ticker = ticker;
        Bundle args = new Bundle();
        args.putString("tickerId", String.valueOf(ticker.tickerId));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated before loadFundRanking runs because the request callbacks write
        // to its views.
        this.binding = (FundRankingBinding) DataBindingUtil.inflate(inflater, R.layout.fund_ranking, container, false);
        loadFundRanking();
        this.binding.loadErrorView.setOnClickListener(new FundRankingClickListener(this));
        return this.binding.getRoot();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.fund_ranking_title);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {
        cancelCall(this.rankingCall);
    }

    @Override
    public void onResumeFragment() {
        loadFundRanking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCall(this.rankingCall);
    }

    protected void loadFundRanking() {
        cancelCall(this.rankingCall);
        this.loading = true;
        // The ticker id is read from the arguments, not from the ticker field, so the fragment
        // must have been made by newInstance; otherwise getArguments() returns null here.
        this.rankingCall = SecuritiesAppApi.getFundRanking(getArguments().getString("tickerId"), new FundRankingRequestListener(this));
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void load() {
        loadFundRanking();
    }

    @Override
    public void cancel() {
        // Unlike onPauseFragment, this also clears the field once the call is cancelled.
        if (this.rankingCall != null) {
            this.rankingCall.cancel();
            this.rankingCall = null;
        }
    }
}
