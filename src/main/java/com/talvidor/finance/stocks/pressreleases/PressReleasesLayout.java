/*
 * A LinearLayout that fetches a ticker's bulletins and important events as two separate requests
 * and switches the bound views between loading, content, error and no-data states. loadData keeps
 * the first binding it is given and starts both requests through SecuritiesAppApi, each with a
 * listener that writes the loaded and empty flags back here. updateContentState shows the error
 * view only when neither list has loaded, and showEmptyState shows the no-data view only when both
 * lists came back empty. The refresh task is removed and the bulletin request cancelled when the
 * view leaves the window.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.databinding.FragmentPressreleasesBinding;
import com.talvidor.finance.networkapi.beans.StockBulletinList;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.stocks.importantevents.ImportantEventsModel;
import com.talvidor.finance.widget.Refreshable;

public class PressReleasesLayout extends LinearLayout implements Refreshable {


    /**
     * Number of events requested per call.
     */
    private static final int PAGE_SIZE = 4;

    /**
     * Each holds its in-flight call and is cleared by its listener when the call completes.
     */
    public retrofit2.Call bulletinRequest;
    public retrofit2.Call eventsRequest;
    /**
     * Non-null marks a refresh in progress; isRefreshing and the fragment's load and cancel read
     * it, and the refresher clears it.
     */
    String refreshKey;
    FragmentPressreleasesBinding binding;
    private TickerTuple ticker;
    public PressReleasesBulletins viewModel = new PressReleasesBulletins();
    /**
     * Written by the listeners; updateContentState reads the two loaded flags and showEmptyState
     * the two empty flags.
     */
    boolean bulletinsLoaded;
    boolean eventsLoaded;
    boolean eventsEmpty;
    boolean bulletinsEmpty;
    StockBulletinList bulletinList = new StockBulletinList();
    /**
     * Holds the observable events list that ImportantEventListener fills and binds.
     */
    ImportantEventsModel eventList = new ImportantEventsModel();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new PressReleasesRefresher(this);

    public PressReleasesLayout(Context context) {
        super(context);
    }

    public PressReleasesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressReleasesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTickerInfo(TickerTuple ticker) {
        this.ticker = ticker;
    }

    /**
     * Set true at the start of each loadData; the events listener clears it on failure and when a
     * non-empty list arrives.
     */
    boolean eventsPending = false;

    public void loadData(FragmentPressreleasesBinding binding) {
        // Only the first binding is kept; later calls reuse it whatever binding they pass.
        if (this.binding == null) {
            this.binding = binding;
        }

        eventsPending = true;

        bulletinRequest = SecuritiesAppApi.getStockBulletin(String.valueOf(ticker.tickerId), new StockBulletinListener(this));
        // eventsPending was just set true, so the offset argument is 0 here; with it false the
        // offset would be the size of the current events list.
        eventsRequest = SecuritiesAppApi.getImportantEvents(String.valueOf(ticker.tickerId), PAGE_SIZE, eventsPending ? 0 : eventList.events.get().size(), new ImportantEventListener(this));
    }

    final void showEmptyState() {
        // Views are left alone unless both lists are empty, so one empty list does not hide the
        // other.
        if (bulletinsEmpty && eventsEmpty) {
            binding.bulletinAllView.setVisibility(View.GONE);
            binding.loadNoDataView.setVisibility(View.VISIBLE);
            binding.loadErrorView.setVisibility(View.GONE);
        }
    }

    final void updateContentState() {
        // For example, if bulletins failed but events loaded, the content view stays visible with
        // the spinner hidden.
        if (!bulletinsLoaded && !eventsLoaded) {
            binding.bulletinAllView.setVisibility(View.GONE);
            binding.loadingProgressView.setVisibility(View.GONE);
            binding.loadErrorView.setVisibility(View.VISIBLE);
        } else {
            binding.bulletinAllView.setVisibility(View.VISIBLE);
            binding.loadingProgressView.setVisibility(View.GONE);
            binding.loadErrorView.setVisibility(View.GONE);
        }
    }

    public void cancelRequests() {
        // Only bulletinRequest is cancelled and cleared here; eventsRequest is not touched.
        if (bulletinRequest != null) {
            bulletinRequest.cancel();
            bulletinRequest = null;
        }
    }

    public boolean isRefreshing() {
        return refreshKey != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes any queued refreshTask and cancels the pending bulletin call as the view
        // detaches.
        handler.removeCallbacks(refreshTask);
        cancelRequests();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean isLoading() {
        return isRefreshing();
    }

    @Override
    public void load() {
        // Shows the spinner before reloading; binding must already have been set by an earlier
        // loadData.
        binding.loadingProgressView.setVisibility(View.VISIBLE);
        loadData(binding);
    }

    @Override
    public void cancel() {
        cancelRequests();
    }
}
