/*
 * Handles the real-time quote request for the portfolio page. Each returned quote is applied to
 * the fragment, then the ticker list is rebuilt with the current sort and the refresh indicator is
 * hidden.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;

import java.util.List;

class RealTimeQuotesListener implements RequestListener {
    final PortfolioPageFragment fragment;

    RealTimeQuotesListener(PortfolioPageFragment portfoliopagefragment) {
        fragment = portfoliopagefragment;
    }

    @Override
    public void onSuccess(retrofit2.Call apiresponse, Object obj) {
        applyQuotes(apiresponse, (List) obj);
    }

    public void applyQuotes(retrofit2.Call<List<TickerSimpleRealTimeBase>> apiresponse, List<TickerSimpleRealTimeBase> list) {
        // Both outcomes null realTimeCall and hide the refresh indicator, so a failed request does
        // not leave the spinner showing.
        fragment.realTimeCall = null;
        for(TickerSimpleRealTimeBase tickersimplerealtimebase : list)
            fragment.applyRealTimeQuote(tickersimplerealtimebase);

        fragment.rebuildTickers(fragment.sortHelper);
        fragment.hideRefreshing();
    }

    @Override
    public void onFailure(ErrorResponse errorresponse) {
        // On failure the quotes stay unchanged, but the call and the indicator are still reset.
        fragment.realTimeCall = null;
        fragment.hideRefreshing();
    }
}
