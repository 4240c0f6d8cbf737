/*
 * Merges pushed real-time quotes into the landscape view's tickerRealTime and schedules
 * LandRealTimeUiUpdater on the UI thread. A RealTimeQuote is built from the first list entry and
 * panel.tickerInfo. The first push installs it; later pushes keep the stored object and pass it
 * with the new quote to ChangeFormatter.merge.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.utils.ChangeFormatter;

import java.util.ArrayList;

class LandRealTimeMqttListener implements MqttPushMessageListener {

    final StockMainViewLand panel;

    LandRealTimeMqttListener(StockMainViewLand panel) {
        this.panel = panel;
    }

    @Override
    public void onMessageReceived(String pushEvent, Object content) {
        handleRealTime(pushEvent, (ArrayList<TickerRealTimeBase>) content);
    }

    public void handleRealTime(String pushEvent, ArrayList<TickerRealTimeBase> content) {
        // A null or empty payload leaves the stored quote untouched and schedules no UI work.
        if (content != null && content.size() > 0) {
            TickerRealTimeBase realTimeInfo = content.get(0);
            RealTimeQuote realTime = new RealTimeQuote(realTimeInfo, panel.tickerInfo);
            if (panel.tickerRealTime != null) {
                ChangeFormatter.merge(panel.tickerRealTime, realTime);
            } else {
                panel.tickerRealTime = realTime;
            }
            SystemUtils.getActivity().runOnUiThread(new LandRealTimeUiUpdater(this));

        }
    }
}
