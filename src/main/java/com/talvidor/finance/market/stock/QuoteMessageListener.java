/*
 * Applies pushed market ranking lists to StockMarketFragment's view model. Each of the four
 * subscribed topics maps to a fixed list key passed to findOrCreateTicker, and the pushed tuples
 * replace that list's items as TickerItems. Updates that arrive while the fragment reports
 * scrolling are dropped, not queued, so the list changes again only with the next push after
 * scrolling stops.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;

class QuoteMessageListener implements MqttPushMessageListener {
    final StockMarketFragment owner;

    QuoteMessageListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageReceived(String topic, Object message) {
        handleQuoteUpdate(topic, (ArrayList<TickerTuple>) message);
    }

    public void handleQuoteUpdate(String topic, ArrayList<TickerTuple> tickers) {
        // isScrolling is set by ScrollListener from the size of each vertical scroll step.
        if (owner.isScrolling) {

        } else {
            TickerListState targetState = null;
            if (TopicType.MARKET_POSITIVE.getType().equals(topic)) {
                targetState = owner.dataHolder.findOrCreateTicker("8");
            } else if (TopicType.MARKET_DECLIE.getType().equals(topic)) {
                targetState = owner.dataHolder.findOrCreateTicker("9");
            } else if (TopicType.MARKET_TURNOVER_RATE.getType().equals(topic)) {
                targetState = owner.dataHolder.findOrCreateTicker("10");
            } else if (TopicType.MARKET_VOLUME.getType().equals(topic)) {
                targetState  = owner.dataHolder.findOrCreateTicker("12");
            }
            // A topic outside the four leaves targetState null, and the message is ignored.
            if (targetState != null) {
                ArrayList<TickerItem> data = new ArrayList<>();
                for (TickerTuple tuple : tickers) {
                    TickerItem item = TickerItem.fromTuple(tuple);
                    item.index = R.attr.c102;
                    // For the list with symbol "10", price and change are hidden, while change
                    // ratio keeps its visibility.
                    if ("10".equals(targetState.symbol)) {
                        item.setPriceVisible(false);
                        item.setChangeVisible(false);
                    }
                    data.add(item);
                }
                targetState.updateItems(data);
            }
        }
    }
}
