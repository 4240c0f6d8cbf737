/*
 * Refreshes the landscape view on the UI thread. It reads panel.tickerRealTime when it runs, not
 * when it was queued, so it shows whatever the latest merge produced.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.chart.base.ChartFactory;
import org.greenrobot.eventbus.EventBus;

class LandRealTimeUiUpdater implements Runnable {
    final LandRealTimeMqttListener listener;

    LandRealTimeUiUpdater(LandRealTimeMqttListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ChartFactory.setExchangeProvider(listener.panel.tickerRealTime);
        listener.panel.updateTickerRealTime(listener.panel.tickerRealTime, true);
        EventBus.getDefault().post(new RealTimeEvent(listener.panel.tickerRealTime));
    }
}
