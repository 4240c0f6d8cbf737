/*
 * Base for intraday minute slice series, driven through the Refreshable methods load, isLoading
 * and cancel. Each load asks for slices after the newest stored one. MinuteSliceCallback hands the
 * batch to onSlicesLoaded, where the subclass's mergeSlices decides how it joins the stored list.
 * Only one request runs at a time, tracked by pendingCall.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.widget.Refreshable;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;

import java.util.Date;

public abstract class MinuteSliceSeriesBase implements Refreshable {
    protected final int tickerId;
    protected final BaseChart host;
    protected TickerMinuteSliceListBase slices;
    Call pendingCall;
    private final RequestListener<TickerMinuteSliceListBase> listener = new MinuteSliceCallback(this);

    protected abstract void mergeSlices(TickerMinuteSliceListBase next);

    protected MinuteSliceSeriesBase(int tickerId, BaseChart host) {
        this.tickerId = tickerId;
        this.host = host;
    }

    /**
     * Cursor in seconds from the newest stored slice; null when nothing is stored, for example
     * after clearSlices.
     */
    private Long lastSliceSec() {
        Date latest = null;
        if (slices != null && slices.tickerMinutes != null && slices.tickerMinutes.size() > 0) {
            latest = slices.tickerMinutes.get(slices.tickerMinutes.size() - 1).tradeTime;
        }
        return latest == null ? null : latest.getTime() / 1000;
    }

    @Override
    public void load() {
        if (pendingCall == null) {
            pendingCall = TalvidorNetworkApi.getTickerMinuteSliceList(String.valueOf(getTickerId()),
                    getPeriodCode(), lastSliceSec(), listener);
        }
    }

    private String getPeriodCode() {
        int cycleType = host.getChartType();
        // Chart type 9 asks for "m1" slices, and any other type for "m5".
        return cycleType == 9 ? "m1" : "m5";
    }

    @Override
    public boolean isLoading() {
        return pendingCall != null;
    }

    @Override
    public void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Merges before posting so listeners read the updated slices.
     */
    final void onSlicesLoaded(TickerMinuteSliceListBase next) {
        mergeSlices(next);
        EventBus.getDefault().post(new LoadResult(host, getTickerId(), true));
    }

    public TickerMinuteSliceListBase getSlices() {
        return this.slices;
    }

    /**
     * Uses the host's first ticker, not the tickerId field; subclasses that override this use the
     * field instead.
     */
    protected Integer getTickerId() {
        return host.getFirstTicker().tickerId;
    }

    public void clearSlices() {
        this.slices = null;
    }
}
