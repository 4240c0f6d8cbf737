/*
 * Runnable that prepends a fetched batch of deals to the outer detail view's deal list and
 * refreshes its adapter.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.stocks.DealListHolder;

class AddDealsTask implements Runnable {
    final StockFivebookDetail.FivebookEventListener holder;
    final DealListHolder result;

    AddDealsTask(StockFivebookDetail.FivebookEventListener holder, DealListHolder result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        // Does nothing if either list is null; addAll at index 0 puts the whole batch ahead of the
        // existing entries, keeping the batch's own order.
        if (result.deals != null && holder.outer.deals != null) {
            holder.outer.deals.addAll(0, result.deals);
            holder.outer.dealsAdapter.notifyDataSetChanged();
        }
    }
}
