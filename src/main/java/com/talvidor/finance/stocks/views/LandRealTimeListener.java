/*
 * Receives the landscape view's requested real-time quote. On success it clears
 * panel.realTimeRequest and wraps the response with panel.tickerInfo in a RealTimeQuote stored on
 * the panel. It then points ChartFactory at that quote, redraws and posts a RealTimeEvent. On
 * failure it only clears the request handle.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.chart.base.ChartFactory;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;

class LandRealTimeListener implements RequestListener {

    final StockMainViewLand panel;

    LandRealTimeListener(StockMainViewLand panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(Call response, Object content) {
        handleRealTimeQuote(response, (TickerRealTimeBase) content);
    }

    public void handleRealTimeQuote(Call<TickerRealTimeBase> response, TickerRealTimeBase content) {
        // The handle is cleared first on both paths, so after either callback the panel holds no
        // reference to the finished call.
        panel.realTimeRequest = null;
        panel.tickerRealTime = new RealTimeQuote(content, panel.tickerInfo);
        ChartFactory.setExchangeProvider(panel.tickerRealTime);
        panel.updateTickerRealTime(panel.tickerRealTime, true);

        EventBus.getDefault().post(new RealTimeEvent(panel.tickerRealTime));
    }

    @Override
    public void onFailure(ErrorResponse e) {
        panel.realTimeRequest = null;
    }
}
