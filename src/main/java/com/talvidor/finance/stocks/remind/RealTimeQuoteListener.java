/*
 * Handles the real-time quote request made by the reminder fragment. Either outcome stops the
 * refresh spinner. A success builds a RealTimeQuote from the response and the fragment's ticker,
 * updates the fragment's price labels and tips, and posts the quote on the default EventBus.
 */
package com.talvidor.finance.stocks.remind;

import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.stocks.views.RealTimeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handler
 */

class RealTimeQuoteListener implements RequestListener<TickerRealTimeBase> {

    final TickerRemindSetFragment fragment;

    RealTimeQuoteListener(TickerRemindSetFragment tickerRemindSetFragment) {
        fragment = tickerRemindSetFragment;
    }

    @Override
    public void onSuccess(retrofit2.Call<TickerRealTimeBase> response, TickerRealTimeBase tickerRealTimeBase) {
        handleQuote(response, tickerRealTimeBase);
    }

    public void handleQuote(retrofit2.Call<TickerRealTimeBase> response, TickerRealTimeBase realTimeTicker) {
        fragment.stopRefreshing();
        RealTimeQuote quote = new RealTimeQuote(realTimeTicker, fragment.ticker);
        fragment.applyRealTimeUpdate(quote);
        // Every registered RealTimeEvent subscriber receives it, including the fragment's own
        // RealTimeEventSubscriber while its view exists.
        EventBus.getDefault().post(new RealTimeEvent(quote));
    }

    @Override
    public void onFailure(ErrorResponse response) {
        fragment.stopRefreshing();
    }
}
