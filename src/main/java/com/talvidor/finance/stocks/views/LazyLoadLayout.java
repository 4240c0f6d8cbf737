/*
 * Linear layout that gates a lazy data load for a ticker section and exposes it through
 * Refreshable. requestData marks a request as pending and posts a StockPlaceholder event, or,
 * while loading is set, posts ReloadTask to the main thread instead. clearRequest, cancel and
 * detachment drop the pending state, and a tap on the error view calls requestData again.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.StockPlaceholder;
import com.talvidor.finance.widget.Refreshable;

public class LazyLoadLayout extends LinearLayout implements Refreshable {
    private boolean loading;
    /**
     * Null means no request is pending; any non-null value counts as pending.
     */
    private String requestUrl;
    private TickerTuple tickerInfo;
    private View loadingView;
    private View errorView;
    /**
     * Bound to the main looper, so reloadTask runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reloadTask = new ReloadTask(this);

    public LazyLoadLayout(Context context) {
        super(context);
    }

    public LazyLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTickerInfo(TickerTuple info) {
        this.tickerInfo = info;
    }

    private String getRequestUrl() {
        return "";
    }

    /**
     * Doubles as the Refreshable "loaded" state, so it stays true until clearRequest or cancel.
     */
    public boolean hasRequest() {
        return requestUrl != null;
    }

    public void requestData() {
        // 已有请求时，不重复发起新请求
        if (requestUrl != null) {
            return;
        }
        if (loading) {
            // Deferred through the handler so the reload event is posted on a later main-loop
            // turn; onDetachedFromWindow removes it if still queued.
            handler.post(reloadTask);
        }
        else {
            // Set before posting, so any call made while the event is being handled returns early.
            requestUrl = getRequestUrl();
            org.greenrobot.eventbus.EventBus.getDefault().post(new StockPlaceholder());
        }
    }

    public void clearRequest() {
        if (requestUrl != null) {
            requestUrl = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a queued reload first so it cannot post after the view has left the window, then
        // drops the pending state.
        handler.removeCallbacks(reloadTask);
        clearRequest();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.loading_progress_container);

        errorView = findViewById(R.id.load_error);
        // Both views must exist in the inflated layout; errorView is dereferenced here.
        errorView.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public boolean isLoading() {
        // Refreshable's loading state is the pending-request check, not the loading field.
        return hasRequest();
    }

    @Override
    public void load() {
        requestData();
    }

    @Override
    public void cancel() {
        clearRequest();
    }
}
