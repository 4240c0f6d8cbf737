/*
 * Network callback for the panel's real-time quote request. A success wraps the response and the
 * panel's ticker data into a RealTimeQuote and makes it the shared exchange provider. It shows the
 * quote on the panel unless a chart candle is active, then broadcasts a RealTimeEvent and a
 * success flag. A failure only clears the request and broadcasts a failure flag.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.utils.ItemWithFlag;

class RealTimeRequestListener implements RequestListener {
    final StockHeaderPanel panel;

    RealTimeRequestListener(StockHeaderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(retrofit2.Call resp, Object result) {
        handleRealTime(resp, (TickerRealTimeBase) result);
    }

    public void handleRealTime(retrofit2.Call<TickerRealTimeBase> resp, TickerRealTimeBase result) {
        panel.realTimeRequest = null;

        panel.lastQuote = new RealTimeQuote(result, panel.tickerData);
        // Stored before the event is posted because BaseTickerGridView draws the provider's quote,
        // not the event's.
        ChartFactory.setExchangeProvider(panel.lastQuote);
        if (!panel.candleActive) {
            panel.applyRealTimeQuote(panel.lastQuote, true);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new RealTimeEvent(panel.lastQuote));
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(panel, true));
    }

    @Override
    public void onFailure(ErrorResponse resp) {
        panel.realTimeRequest = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(panel, false));
    }
}
