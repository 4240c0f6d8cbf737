/*
 * EventBus message carrying the latest real-time quote to subscribers after each refresh.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;

public class RealTimeEvent {

    public final TickerRealTimeBase quote;

    public RealTimeEvent(TickerRealTimeBase quote) {
        this.quote = quote;
    }
}
