/*
 * Network callback for a deals request. A success merges the returned deals into the detail view's
 * list and refreshes its adapter, and both success and failure clear the detail's dealsRequest.
 */
package com.talvidor.finance.stocks.views;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerDeal;

import java.util.ArrayList;

class DealsRequestListener implements RequestListener {
    final StockFivebookDetail detail;
    final String keyword;

    DealsRequestListener(StockFivebookDetail detail, String keyword) {
        this.detail = detail;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(retrofit2.Call resp, Object result) {
        addDeals(resp, (ArrayList<TickerDeal>) result);
    }

    public void addDeals(retrofit2.Call<ArrayList<TickerDeal>> resp, ArrayList<TickerDeal> result) {
        // Null or empty results leave the list untouched. An empty keyword, sent on a refresh from
        // the top, replaces the list; a non-empty keyword, a trade time sent when paging, appends
        // to the end.
        if (result != null && result.size() > 0) {
            // 刷新时清空
            if (TextUtils.isEmpty(keyword)) {
                detail.deals.clear();
            }
            detail.deals.addAll(result);
            detail.dealsAdapter.notifyDataSetChanged();
        }

        // Cleared whether or not any deals came back.
        detail.dealsRequest = null;
    }

    @Override
    public void onFailure(ErrorResponse resp) {
        detail.dealsRequest = null;
    }
}
