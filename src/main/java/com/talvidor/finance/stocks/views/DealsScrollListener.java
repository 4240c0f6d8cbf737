/*
 * Turns list edge events into deal requests: reaching the bottom asks for deals keyed by the last
 * trade time, and reaching the top asks for a full refresh with an empty keyword.
 */
package com.talvidor.finance.stocks.views;

import android.support.v7.widget.RecyclerView;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.widget.RecyclerDragCallback;

class DealsScrollListener implements RecyclerDragCallback {
    final StockFivebookDetail detail;

    DealsScrollListener(StockFivebookDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPageSelected(RecyclerView recyclerView, int state) {

    }
    @Override
    public void onPageScrolled(RecyclerView recyclerView, int dy) {

    }
    @Override
    public void onDragStarted() {
        Logger.error("******","滚动到底部*****");
        if(detail.deals!=null && detail.deals.size()>0){
            // Uses the last item's tradeTime as the paging key; with a null or empty list nothing
            // is requested.
            String date = detail.deals.get(detail.deals.size()-1).tradeTime;
            detail.requestDeals(date);
        }

    }
    @Override
    public void onPageStateChanged(RecyclerView recyclerView, int state) {

    }
    @Override
    public void onDragEnded() {
        Logger.error("******","滚动到顶部*****");
        // The empty keyword makes DealsRequestListener clear the list before adding results.
        detail.requestDeals("");
    }
}
