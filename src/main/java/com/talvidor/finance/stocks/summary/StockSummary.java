/*
 * Loads the stock brief for one ticker and switches between its loading, error and content child
 * panels. onFinishInflate finds those panels and sets the error panel to retry on tap. load keeps
 * the first non-null binding it gets and starts the request, whose StockBriefListener then updates
 * the panels. setTickerInfo must run before load, since load reads the ticker id. Detaching from
 * the window removes pending refresh callbacks and cancels the request in flight.
 */
package com.talvidor.finance.stocks.summary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentSummaryBinding;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.widget.Refreshable;

/**
 * 简述
 */

public class StockSummary extends LinearLayout implements Refreshable {


    StockBriefState viewState = new StockBriefState();
    View stockBriefView;
    View loadingProgressContainer;
    View loadErrorView;
    /**
     * Taken from the first load call that passes a non-null binding and kept afterwards, so the
     * no-argument load reuses it.
     */
    FragmentSummaryBinding binding;
    private TickerTuple tickerInfo;
    /**
     * The call in flight; cleared by the listener on success or failure and by cancelRequest.
     */
    retrofit2.Call briefRequest;
    /**
     * isLoaded is true only while this is non-null; SummaryRefresher clears it.
     */
    String refreshKey;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new SummaryRefresher(this);

    public StockSummary(Context context) {
        super(context);
    }

    public StockSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockSummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTickerInfo(TickerTuple tickerInfo) {
        this.tickerInfo = tickerInfo;
    }


    public void load(FragmentSummaryBinding binding) {
        if (this.binding == null) {
            this.binding = binding;
        }
        // Reads tickerInfo, so setTickerInfo must already have been called.
        briefRequest = SecuritiesAppApi.getStockBriefSituation(String.valueOf(tickerInfo.tickerId), new StockBriefListener(this));

    }

    public void cancelRequest() {
        if (briefRequest != null) {
            briefRequest.cancel();
            briefRequest = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback first stops SummaryRefresher from running for a view that is no
        // longer attached.
        mainHandler.removeCallbacks(refreshRunnable);
        cancelRequest();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three panels must exist in the inflated layout, or the listener's visibility changes
        // fail.
        loadErrorView = findViewById(R.id.load_error_view);
        loadingProgressContainer = findViewById(R.id.loading_progress_container);
        stockBriefView = findViewById(R.id.stock_brief_view);
        loadErrorView.setOnClickListener(new LoadErrorClickListener(this));
    }

    @Override
    public boolean isLoading() {
        return isLoaded();
    }

    @Override
    public void load() {
        load(binding);
    }

    @Override
    public void cancel() {
        cancelRequest();
    }

    public boolean isLoaded() {
        return refreshKey != null;
    }

}
