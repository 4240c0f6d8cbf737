/*
 * Shows a ticker's fundamentals: a sector block and key-value sections for brief, officers and
 * directors, share holders and finance, plus loading and error views. setTickerInfo stores the
 * ticker, updateShadows picks the sections by exchange, and refresh, also reached through
 * Refreshable.load, posts a StockPlaceholder event on the default EventBus. A non-null requestUrl
 * marks that request as made; clearRequest, Refreshable.cancel and detaching reset it so the next
 * refresh posts again.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.StockPlaceholder;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.willremove.entity.SummaryList;

public class StockFundamental extends LinearLayout implements Refreshable {
    /**
     * Bound to the main looper, so refreshRunnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new FundamentalReloadTask(this);
    private TickerTuple tickerTuple;

    String requestUrl;

    private View loadingView;
    private View errorView;
    private View containerView;
    private StockFundamentalKVContainer briefView;
    private StockFundamentalKVContainer officersView;
    private StockFundamentalKVContainer shareHolderView;
    private StockFundamentalKVContainer financeView;
    private StockFundamentalSector sectorView;

    public StockFundamental(Context context) {
        super(context);
    }

    public StockFundamental(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFundamental(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTickerInfo(TickerTuple tt) {
        tickerTuple = tt;
    }

    private String getRequestUrl() {
        return "";
    }

    /**
     * Does nothing while a request is marked; otherwise, when loading is set, it posts
     * refreshRunnable to the main thread, and only when not loading does it mark the request and
     * post the StockPlaceholder event.
     */
    public void refresh() {
        if (requestUrl == null) {
            if (loading) {
                handler.post(refreshRunnable);
            } else {
                requestUrl = getRequestUrl();
                org.greenrobot.eventbus.EventBus.getDefault().post(new StockPlaceholder());
            }
        }
    }

    public boolean isRequested() {
        return requestUrl != null;
    }

    public void clearRequest() {
        if (requestUrl != null) {
            requestUrl = null;
        }
    }

    /**
     * Read by refresh to choose between posting refreshRunnable and making the request.
     */
    private boolean loading;


    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable and the request mark lets the view start from a fresh
        // refresh if it is attached again.
        handler.removeCallbacks(refreshRunnable);
        clearRequest();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        containerView = findViewById(R.id.stock_fundamental_container);
        loadingView = findViewById(R.id.loading_progress_container);
        errorView = findViewById(R.id.load_error);
        errorView.setOnClickListener(new FundamentalClickListener(this));

        sectorView = (StockFundamentalSector) findViewById(R.id.stock_fundamental_sector);
        briefView = (StockFundamentalKVContainer) findViewById(R.id.stock_fundamental_brief);
        officersView = (StockFundamentalKVContainer) findViewById(R.id.stock_fundamental_officers_directors);
        shareHolderView = (StockFundamentalKVContainer) findViewById(R.id.stock_fundamental_share_holder);
        financeView = (StockFundamentalKVContainer) findViewById(R.id.stock_fundamental_finance);
        Resources res = getResources();
        briefView.setTitle(res.getString(R.string.stock_fundamental_brief_title));
        // Each section gets a title string and a SummaryList type telling it which summary it
        // stands for.
        briefView.setType(SummaryList.SummaryType.COMPANY_BRIEF);

        officersView.setTitle(res.getString(R.string.stock_fundamental_officers_directors));
        officersView.setType(SummaryList.SummaryType.OFFICERS_DIRECTORS);

        shareHolderView.setType(SummaryList.SummaryType.SHARE_HOLDER);
        shareHolderView.setTitle(res.getString(R.string.stock_fundamental_share_holder));

        financeView.setType(SummaryList.SummaryType.FINANCE);
        financeView.setTitle(res.getString(R.string.stock_finance));
    }


    /**
     * Requires setTickerInfo first, since it reads tickerTuple. The sector block and its shadow
     * are always shown; SHA/SHE tickers get share holders and finance, other tickers officers and
     * directors, and each section toggles together with its shadow view.
     */
    public void updateShadows() {
        View sectorShadow = findViewById(R.id.sector_shadow);
        View shareHolderShadow = findViewById(R.id.share_holder_shadow);
        View financeShadow = findViewById(R.id.finance_shadow);
        View officersShadow = findViewById(R.id.officers_directors_shadow);

        boolean isSHAOrSHE = tickerTuple.isSHAOrSHE();
        sectorView.setVisibility(View.VISIBLE);
        sectorShadow.setVisibility(View.VISIBLE);

        shareHolderView.setVisibility(isSHAOrSHE ? View.VISIBLE : View.GONE);
        shareHolderShadow.setVisibility(isSHAOrSHE ? View.VISIBLE : View.GONE);
        financeView.setVisibility(isSHAOrSHE ? View.VISIBLE : View.GONE);
        financeShadow.setVisibility(isSHAOrSHE ? View.VISIBLE : View.GONE);
        officersView.setVisibility(isSHAOrSHE ? View.GONE : View.VISIBLE);
        officersShadow.setVisibility(isSHAOrSHE ? View.GONE : View.VISIBLE);
    }


    @Override
    public boolean isLoading() {
        // Loading here just means the request mark is set, so it stays true until cancel or
        // detaching clears it.
        return isRequested();
    }

    @Override
    public void load() {
        refresh();
    }

    @Override
    public void cancel() {
        clearRequest();
    }

}
