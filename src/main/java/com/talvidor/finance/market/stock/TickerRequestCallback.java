/*
 * Handles one page of ticker results for a ListCardDetailList, keeping the page offset and size
 * only for logging. On success it first clears rows if a refresh flag is set, converts each tuple
 * to a TickerItem and appends it, advances the matching page counter and notifies the adapter. The
 * refresh spinner stops on every path.
 */
package com.talvidor.finance.market.stock;

import android.util.Log;

import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;

class TickerRequestCallback implements RequestListener {
    final ListCardDetailFragment.ListCardDetailList owner;
    final int pageIndex;
    final int pageSize;

    TickerRequestCallback(ListCardDetailFragment.ListCardDetailList owner, int pageIndex,
            int pageSize) {
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object data) {
        // Unchecked cast: the API result is taken to be a list of TickerTuple.
        handleTickers(response, (ArrayList<TickerTuple>) data);
    }

    public void handleTickers(retrofit2.Call<ArrayList<TickerTuple>> response, ArrayList<TickerTuple> list) {
        // A null list leaves rows and flags untouched; only the spinner stops.
        if (list != null) {
            // ascRefreshing drops the all-regions cache too; descRefreshing clears only the shown
            // list, so items survives for loadData to restore.
            if (owner.ascRefreshing) {
                owner.items.clear();
                owner.filteredItems.clear();
                owner.ascRefreshing = false;
            }
            if (owner.descRefreshing) {
                owner.filteredItems.clear();
                owner.descRefreshing = false;
            }

            Log.i("ListCardDetailFragment", "PageIndex:"+pageIndex+"PageSize:"+pageSize+" responseSize:"+list.size());
            // All regions: each row goes into both items and filteredItems. E.g. a 30-row page
            // after ascRefreshing leaves 30 in each and moves ascPageOffset from 0 to 1; an empty
            // page leaves the offset unchanged.
            if ("0".equals(owner.sortCode)) {
                for (TickerTuple ticker : list) {
                    TickerItem item = TickerItem.fromTuple(ticker);
                    // Sort key "10" rows are shown disabled, with no divider or label.
                    if (ListCardDetailFragment.CODE_TEN.equals(owner.sortKey)) {
                        item.setEnabled(false);
                        item.setShowDivider(false);
                        item.setShowLabel(false);
                    }
                    owner.items.add(item);
                    owner.filteredItems.add(item);
                }
                if (list.size() > 0) {
                    owner.ascPageOffset++;
                }
                owner.onDataLoaded(list);
            } else {
                for (TickerTuple ticker : list) {
                    TickerItem item = TickerItem.fromTuple(ticker);
                    if (ListCardDetailFragment.CODE_TEN.equals(owner.sortKey)) {
                        item.setEnabled(false);
                        item.setShowLabel(false);
                        item.setShowDivider(false);
                    }
                    owner.filteredItems.add(item);
                }
                if(list.size()>0) {
                    owner.descPageOffset++;
                }
            }
            owner.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        owner.binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(ErrorResponse response) {
        // Flags and offsets stay as set, so a pending refresh flag still clears the lists on the
        // next successful page.
        owner.binding.refreshLayout.setRefreshing(false);
    }
}
