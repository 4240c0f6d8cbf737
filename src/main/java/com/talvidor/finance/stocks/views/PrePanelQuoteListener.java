/*
 * Receives the base quote requested by the header pre-panel. Both outcomes clear
 * panel.quoteRequest. A success also wraps the response in a QuoteViewModel and hands it to
 * setPreInfo; a failure changes nothing else on the panel.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerBaseQuoteBase;
import com.talvidor.finance.tradinghours.QuoteViewModel;
import retrofit2.Call;

class PrePanelQuoteListener implements RequestListener {

    final StockHeaderPrePanel panel;

    PrePanelQuoteListener(StockHeaderPrePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(Call response, Object content) {
        handleQuote(response, (TickerBaseQuoteBase) content);
    }

    public void handleQuote(Call<TickerBaseQuoteBase> response, TickerBaseQuoteBase content) {
        panel.quoteRequest = null;
        panel.setPreInfo(new QuoteViewModel(content));
    }

    @Override
    public void onFailure(ErrorResponse e) {
        panel.quoteRequest = null;
    }
}
