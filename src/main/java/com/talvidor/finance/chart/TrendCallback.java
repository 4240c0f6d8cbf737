/*
 * Completes a TickerTrendSeries request. Success stores the converted result before clearing the
 * pending call and posting a LoadResult. Failure clears the pending call, keeps the old result and
 * posts a failed LoadResult.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;

class TrendCallback implements RequestListener<TickerCandleListBase> {
    final TickerTrendSeries owner;

    TrendCallback(TickerTrendSeries owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<TickerCandleListBase> resp, TickerCandleListBase result) {
        handleResponse(resp, result);
    }

    public void handleResponse(Call<TickerCandleListBase> resp, TickerCandleListBase result) {
        // A null body still yields an empty result with no more data.
        owner.result = owner.toResult(result);
        owner.pendingCall = null;
        EventBus.getDefault().post(new LoadResult(owner.host, owner.tickerId, true));
    }

    @Override
    public void onFailure(ErrorResponse resp) {
        owner.pendingCall = null;
        EventBus.getDefault().post(new LoadResult(owner.host, owner.tickerId, false));
    }
}
