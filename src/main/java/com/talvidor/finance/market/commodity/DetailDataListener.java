/*
 * Receives a commodity category's ticker list for the nested detail list and stores it twice:
 * every tuple in items and the region-filtered subset in filteredItems. A pending asc or desc
 * refresh clears both lists first, otherwise new data is appended. Afterwards it adds exchange
 * labels, resets the sort to NONE, refreshes the adapter, stops the spinner and advances the page
 * offset for the current sort code. On failure it only stops the spinner.
 */
package com.talvidor.finance.market.commodity;

import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;

class DetailDataListener implements RequestListener<ArrayList<TickerTuple>> {
    final CategoryDetailFragment.CategoryDetailList owner;

    DetailDataListener(CategoryDetailFragment.CategoryDetailList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(retrofit2.Call<ArrayList<TickerTuple>> response, ArrayList<TickerTuple> data) {
        onDataReceived(response, data);
    }

    public void onDataReceived(retrofit2.Call<ArrayList<TickerTuple>> response, ArrayList<TickerTuple> tickerTuples) {
        if (owner.ascRefreshing) {
            owner.items.clear();
            owner.filteredItems.clear();
            owner.ascRefreshing = false;
        }
        if (owner.descRefreshing) {
            // A desc refresh clears both the full and the filtered lists.
            owner.items.clear();
            owner.filteredItems.clear();
            owner.descRefreshing = false;
        }
        // Add every received item first
        for (TickerTuple tuple : tickerTuples) {
            // Type 4 is set on each tuple before it becomes an item, and both lists are built from
            // these same tuples.
            tuple.type = 4;
            TickerItem item = TickerItem.fromTuple(tuple);
            item.setEnabled(false);
            owner.items.add(item);
        }
        // Filter items based on selection
        ArrayList<TickerTuple> filteredTuples = owner.filterByRegion(tickerTuples);
        for (TickerTuple tuple : filteredTuples) {
            TickerItem item = TickerItem.fromTuple(tuple);
            item.setEnabled(false);
            owner.filteredItems.add(item);
        }
        owner.onDataLoaded(tickerTuples);
        // The sort is reset because the new filtered list is in the order received.
        owner.sortOrder.set(SortOrder.NONE);
        owner.binding.recyclerView.getAdapter().notifyDataSetChanged();
        owner.binding.refreshLayout.setRefreshing(false);
        // Sort code "0" advances the asc offset; any other code, including null, advances the desc
        // offset.
        if ("0".equals(owner.sortCode)) {
            owner.ascPageOffset++;
        } else {
            owner.descPageOffset++;
        }
    }

    @Override
    public void onFailure(ErrorResponse error) {
        owner.binding.refreshLayout.setRefreshing(false);
    }
}
