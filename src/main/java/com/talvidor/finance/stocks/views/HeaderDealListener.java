/*
 * Relays pushed trade-deal lists for the header panel onto the default EventBus. The push callback
 * casts the payload to a TickerDeal list, and handleDeals wraps it in a DealListHolder. A null
 * payload is dropped, while an empty list is still posted.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.stocks.DealListHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class HeaderDealListener implements MqttPushMessageListener {

    final StockHeaderPanel panel;

    HeaderDealListener(StockHeaderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onMessageReceived(String pushEvent, Object content) {
        handleDeals(pushEvent, (ArrayList<TickerDeal>) content);
    }

    public void handleDeals(String pushEvent, ArrayList<TickerDeal> content) {
        if (content != null) {
            EventBus.getDefault().post(new DealListHolder(content));
        }
    }
}
