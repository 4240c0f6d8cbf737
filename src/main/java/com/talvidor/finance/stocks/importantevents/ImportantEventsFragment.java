/*
 * A full-screen list of one ticker's important events. It requests a page of events when its view
 * is created, on resume and on refresh, and ImportantEventsRequestListener writes the result into
 * model and the binding. The ticker passed to newInstance is also kept through keepTicker, so
 * onCreateView can restore it when the field is null. Requests are cancelled on pause and on
 * destroy.
 */
package com.talvidor.finance.stocks.importantevents;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.ImportantEventAllBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

import retrofit2.Call;

public class ImportantEventsFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {
    /**
     * Number of events asked for per request; each load here asks for the first PAGE_SIZE events
     * from offset 0.
     */
    public static final int PAGE_SIZE = 30;
    private static final int EXTRA_PAGE_SIZE = 2;
    TickerTuple ticker;
    ImportantEventAllBinding binding;
    Call eventsCall;
    boolean loading = false;
    /**
     * Holds the events list that ImportantEventsRequestListener fills and binds to the layout.
     */
    ImportantEventsModel model = new ImportantEventsModel();
    private ImportantEventsClickListener clickListener = new ImportantEventsClickListener();

    public static ImportantEventsFragment newInstance(TickerTuple ticker) {
        ImportantEventsFragment fragment = new ImportantEventsFragment();
        fragment.ticker = ticker;
        fragment.keepTicker(ticker);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the field is empty, the ticker is taken from what newInstance stored with
        // keepTicker.
        if (ticker == null) ticker = keptTicker();
        this.binding = (ImportantEventAllBinding) DataBindingUtil.inflate(inflater, R.layout.important_event_all, container, false);
        // The first request is for 30 events from offset 0, the same as PAGE_SIZE, and it starts
        // only after the binding exists because the listener writes to it.
        loadEvents(30, 0);
        return this.binding.getRoot();
    }

    public void loadEvents(int count, int offset) {
        // count and offset choose the window of events; for example, count 30 with offset 0 asks
        // for the first 30.
        this.eventsCall = SecuritiesAppApi.getImportantEvents(String.valueOf(this.ticker.tickerId), count, offset, new ImportantEventsRequestListener(this));
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.important_event_title);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {
        // Leaving the screen cancels the pending request, and onResumeFragment starts a fresh one.
        cancelCall(this.eventsCall);
    }

    @Override
    public void onResumeFragment() {
        // Resume and refresh ask for a full page of events from offset 0, like the first load.
        loadEvents(PAGE_SIZE, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCall(this.eventsCall);
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void load() {
        loadEvents(PAGE_SIZE, 0);
    }

    @Override
    public void cancel() {
        // The null check lets this run when no request is pending, and clearing the field makes a
        // second call do nothing.
        if (this.eventsCall != null) {
            this.eventsCall.cancel();
            this.eventsCall = null;
        }
    }
}
