/*
 * Network callback for the header's page-info request. A success broadcasts the result as a
 * PageInfoHolder event, which BaseTickerGridView subscribers consume, and either outcome clears
 * the header's pageInfoRequest.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerPageInfoBase;
import com.talvidor.finance.stocks.PageInfoHolder;

class PageInfoRequestListener implements RequestListener {
    final StockHeader header;

    PageInfoRequestListener(StockHeader header) {
        this.header = header;
    }

    @Override
    public void onSuccess(retrofit2.Call resp, Object result) {
        handlePageInfo(resp, (TickerPageInfoBase) result);
    }

    public void handlePageInfo(retrofit2.Call<TickerPageInfoBase> resp, TickerPageInfoBase result) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PageInfoHolder(result));
        header.pageInfoRequest = null;
    }

    @Override
    public void onFailure(ErrorResponse resp) {
        // Failures post nothing, so grids keep their current type and cells.
        header.pageInfoRequest = null;
    }
}
