/*
 * Runs on the UI thread after a header push. It points ChartFactory at the panel's latest quote,
 * redraws the header unless candleActive is set, and posts a RealTimeEvent with that quote.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.chart.base.ChartFactory;
import org.greenrobot.eventbus.EventBus;

class HeaderRealTimeUiUpdater implements Runnable {
    final HeaderRealTimeListener listener;

    HeaderRealTimeUiUpdater(HeaderRealTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ChartFactory.setExchangeProvider(listener.panel.lastQuote);
        if (!listener.panel.candleActive) {
            listener.panel.applyRealTimeQuote(listener.panel.lastQuote, true);
        }
        EventBus.getDefault().post(new RealTimeEvent(listener.panel.lastQuote));

    }
}
