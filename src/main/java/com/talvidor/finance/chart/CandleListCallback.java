/*
 * Handles page responses for an AbstractCandleSeries. It writes the paging cursor and the
 * more-data flag into the owner, appends the candles, and posts a LoadResult on the EventBus for
 * the host and its first ticker.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import com.talvidor.finance.tradinghours.CandleQuote;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

class CandleListCallback implements RequestListener<TickerCandleListBase> {
    final AbstractCandleSeries owner;

    CandleListCallback(AbstractCandleSeries owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccess(Call<TickerCandleListBase> resp, TickerCandleListBase result) {
        handleResponse(resp, result);
    }

    public void handleResponse(Call<TickerCandleListBase> resp, TickerCandleListBase result) {
        // Cleared first so the series can request again, even from code that runs during
        // appendCandles.
        owner.pendingCall = null;
        List<TickerCandleBase> bases = result.tickerKDatas;
        List<CandleQuote> toAppend = owner.toCandles(bases);
        if (toAppend.size() > 0) {
            // The last item, placed at the lowest key, is the oldest, so its time in seconds
            // becomes the cursor for the next older page.
            owner.lastTradeSec = toAppend.get(toAppend.size() - 1).tradeTime.getTime() / 1000;
        } else {
            owner.lastTradeSec = null;
        }
        // Only the first page sets SUCCEEDED; candles is still null until appendCandles runs.
        if (owner.candles == null) {
            owner.host.setState(BaseChart.ChartState.SUCCEEDED);
        }
        owner.appendCandles(toAppend);
        owner.hasMore = result.hasMoreData;
        EventBus.getDefault().post(new LoadResult(owner.host, owner.host.getFirstTicker().tickerId, true));
    }

    @Override
    public void onFailure(ErrorResponse resp) {
        owner.pendingCall = null;
        EventBus.getDefault().post(new LoadResult(owner.host, owner.host.getFirstTicker().tickerId, false));
        // A failed older page leaves the chart state as it is; only a failure before any data
        // marks it FAILED.
        if (owner.candles == null) {
            owner.host.setState(BaseChart.ChartState.FAILED);
        }
    }
}
