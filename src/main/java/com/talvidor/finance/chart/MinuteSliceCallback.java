/*
 * Receives minute slice responses for a MinuteSliceSeriesBase. On success it clears the pending
 * call, merges the batch and posts a LoadResult through onSlicesLoaded, then posts an ItemWithFlag
 * for the series. On failure it posts both events with a false flag.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.utils.ItemWithFlag;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;

class MinuteSliceCallback implements RequestListener<TickerMinuteSliceListBase> {
    final MinuteSliceSeriesBase owner;

    MinuteSliceCallback(MinuteSliceSeriesBase owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<TickerMinuteSliceListBase> resp, TickerMinuteSliceListBase result) {
        handleResponse(resp, result);
    }

    public void handleResponse(Call<TickerMinuteSliceListBase> resp, TickerMinuteSliceListBase result) {
        // Cleared before the events are posted, so handlers see isLoading() as false.
        owner.pendingCall = null;
        owner.onSlicesLoaded((TickerMinuteSliceListBase) result);
        EventBus.getDefault().post(new ItemWithFlag(owner, true));
    }

    @Override
    public void onFailure(ErrorResponse resp) {
        owner.pendingCall = null;
        EventBus.getDefault().post(new LoadResult(owner.host, owner.getTickerId(), false));
        EventBus.getDefault().post(new ItemWithFlag(owner, false));
    }
}
