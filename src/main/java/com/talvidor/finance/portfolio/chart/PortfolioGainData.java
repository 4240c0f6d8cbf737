/*
 * Holds one portfolio's gain history for a numeric range and fetches it through
 * TalvidorNetworkApi, with at most one request in flight. load() starts the request with a
 * GainRequestListener, which fills gainItems, clears pendingRequest and then calls the
 * LoadCallback. cancel() aborts an outstanding request and forgets it. getDateFormat supplies the
 * pattern the listener uses to label each item.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PortfolioGainData {
    private final int range;
    /**
     * Non-null only while a request is outstanding; load() uses it as its guard.
     */
    retrofit2.Call pendingRequest;

    public interface LoadCallback {
        public void onLoadFinished(boolean loadSucceeded);
    }
    final LoadCallback callback;
    private String portfolioId;
    /**
     * Filled by GainRequestListener and handed out directly by getItems, not copied.
     */
    List<PortfolioGainItem> gainItems = new ArrayList<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public PortfolioGainData(String portfolioId, int range, LoadCallback callback) {
        this.portfolioId = portfolioId;
        this.range = range;
        this.callback = callback;
    }

    public List<PortfolioGainItem> getItems() {
        return gainItems;
    }

    public void load() {
        // A load() issued while another is outstanding is dropped, not queued.
        if (pendingRequest != null) return;
        long startTime = Calendar.getInstance().getTimeInMillis();
        Logger.error("*****", "****" + startTime);
        pendingRequest = TalvidorNetworkApi.getPortfolioHistoryGain(portfolioId, range, new GainRequestListener(this, startTime));
    }

    public void cancel() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    public SimpleDateFormat getDateFormat() {
        SimpleDateFormat dateFormat = this.dateFormat;
        // Ranges 1 to 4 use the shared month-day format and ranges 5 and 6 get a new year-only
        // format on each call. Any other range keeps month-day.
        switch (range) {
            case 1:
            case 2:
            case 3:
            case 4:
                dateFormat = this.dateFormat;
                break;
            case 5:
            case 6:
                dateFormat = new SimpleDateFormat("yyyy");
                break;
            default:
                break;
        }

        return dateFormat;
    }
}
