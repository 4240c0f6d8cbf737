/*
 * A pager tab that shows fund and stock announcements for one ticker. Each load sends a fund
 * bulletin request and a stock bulletin request. Their listeners set hasFundData and hasStockData,
 * then call updateEmptyState. The content layout shows as soon as either source has data, and the
 * error layout shows otherwise. The ticker id comes from the ticker field, or from the arguments
 * when the field is null.
 */
package com.talvidor.finance.stocks.bulletin;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FundBulletinBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.StockBulletinList;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

public class BulletinFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {
    public BulletinViewModel viewModel = new BulletinViewModel();
    /**
     * Pending fund bulletin request; its listener sets this to null on every response.
     */
    retrofit2.Call fundCall;
    /**
     * Pending stock bulletin request; its listener sets this to null on failure or when it
     * receives a non-empty list.
     */
    retrofit2.Call stockCall;
    StockBulletinList bulletinList = new StockBulletinList();
    FundBulletinBinding binding;
    /**
     * hasFundData and hasStockData record which of the two sources produced content;
     * updateEmptyState reads both.
     */
    boolean hasFundData = false;
    boolean hasStockData = false;
    boolean loading = false;
    private TickerTuple ticker;

    /**
     * The ticker id is also kept in arguments so it survives if the system recreates the fragment.
     */
    public static BulletinFragment newInstance(TickerTuple tickerTuple) {
        BulletinFragment briefFragment=new BulletinFragment();
        briefFragment.ticker=tickerTuple;
        Bundle args = new Bundle();
        args.putString("ticker_id", String.valueOf(tickerTuple.tickerId));
        briefFragment.setArguments(args);
        return briefFragment;
    }

    private String tickerId() {
        // When ticker is null, as after the fragment is recreated, the arguments must hold
        // ticker_id. newInstance always puts it there.
        return ticker != null ? String.valueOf(ticker.tickerId) : getArguments().getString("ticker_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fund_bulletin, container, false);
        loadData();
        // Tapping the error layout sends both bulletin requests again.
        binding.loadErrorLayout.setOnClickListener(new BulletinRetryListener(this));
        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.stock_announcement);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {
        // Pausing cancels only the fund request; the stock request keeps running.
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
        // Both requests are sent again on each load, and each listener calls updateEmptyState. If
        // the first response has no data, the error layout shows until the other one reports data.
        cancelCall(fundCall);
        loading = true;
        fundCall = SecuritiesAppApi.getFundBulletin(tickerId(), "", "5", new BulletinRequestListener(this));
        stockCall = SecuritiesAppApi.getStockBulletin(tickerId(), new StockBulletinRequestListener(this));
    }

    final void updateEmptyState() {
        // Either flag is enough: with fund data true and stock data false, the content still
        // shows. The loading layout is hidden in both branches.
        if (hasStockData || hasFundData) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.loadErrorLayout.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.loadErrorLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.GONE);
        }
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
        // Cancels only the fund request and drops its reference; stockCall is not touched.
        if (fundCall != null) {
            fundCall.cancel();
            fundCall = null;
        }
    }
}
