/*
 * Turns pushed real-time quotes into the header panel's stored quote, then schedules the UI
 * refresh. handleRealTime builds a RealTimeQuote from the first list entry and panel.tickerData.
 * It either installs that quote in panel.lastQuote or passes the stored object with it to
 * ChangeFormatter.merge. HeaderRealTimeUiUpdater later reads that shared field on the UI thread.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.utils.ChangeFormatter;

import java.util.ArrayList;

class HeaderRealTimeListener implements MqttPushMessageListener {

    final StockHeaderPanel panel;

    HeaderRealTimeListener(StockHeaderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onMessageReceived(String pushEvent, Object content) {
        handleRealTime(pushEvent, (ArrayList<TickerRealTimeBase>) content);
    }

    public void handleRealTime(String pushEvent, ArrayList<TickerRealTimeBase> content) {
        // A null or empty payload schedules nothing. Only element 0 is used, so any further
        // entries are dropped.
        if (content != null && content.size() > 0) {
            TickerRealTimeBase realTimeInfo = content.get(0);
            RealTimeQuote realTime = new RealTimeQuote(realTimeInfo, panel.tickerData);
            if (panel.lastQuote != null) {
                ChangeFormatter.merge(panel.lastQuote, realTime);
            } else {
                panel.lastQuote = realTime;
            }
            SystemUtils.getActivity().runOnUiThread(new HeaderRealTimeUiUpdater(this));
        }
    }
}
