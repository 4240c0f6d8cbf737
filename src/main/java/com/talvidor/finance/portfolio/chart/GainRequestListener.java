/*
 * Handles the response to one portfolio gain history request on behalf of a PortfolioGainData. On
 * success it replaces the data's items with PortfolioGainItem copies, each labelled with the
 * data's date format. On both success and failure it clears the pending request and then tells the
 * data's callback whether loading succeeded. It writes the data's package-private fields directly,
 * so it has to stay in the same package.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.PortfolioHistoryGainItemBase;
import com.talvidor.finance.util.Logger;

import java.util.Calendar;
import java.util.List;

class GainRequestListener implements RequestListener<List<PortfolioHistoryGainItemBase>> {
    final PortfolioGainData data;
    final long startTime;

    GainRequestListener(PortfolioGainData data, long startTime) {
        this.data = data;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(retrofit2.Call<List<PortfolioHistoryGainItemBase>> actionApiResponse, List<PortfolioHistoryGainItemBase> body) {
        // Logs the end timestamp and the time elapsed since load() captured startTime.
        long endTime = Calendar.getInstance().getTimeInMillis();
        Logger.error("*****", endTime + "****" + (endTime - startTime));

        // Clearing first leaves the list holding only this response's items, and an empty body
        // leaves it empty.
        data.gainItems.clear();
        for (PortfolioHistoryGainItemBase item : body) {
            PortfolioGainItem gainItem = new PortfolioGainItem(item);
            gainItem.setDateLabel(data.getDateFormat().format(gainItem.date));
            data.gainItems.add(gainItem);
        }

        // The request is cleared before the callback runs, so a load() issued from inside
        // onLoadFinished is not skipped by its pending-request guard.
        data.pendingRequest = null;
        data.callback.onLoadFinished(true);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        data.pendingRequest = null;
        data.callback.onLoadFinished(false);
    }
}
