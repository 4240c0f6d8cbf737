/*
 * Handles the hot categories response for StockMarketFragment by turning each category's ticker
 * tuples into TickerItems. The items go into the matching TickerListState, which the view model
 * finds or creates by the category id. Items of the list whose symbol is "10" hide price, change
 * ratio and change. When the whole list has been handled, or on failure, categoriesRequest is
 * cleared and refreshHandler is signalled so stopListening can end the swipe refresh.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketCategory;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import retrofit2.Call;

import java.util.ArrayList;

class HotCategoriesListener implements RequestListener {
    final StockMarketFragment owner;

    HotCategoriesListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call response, Object result) {
        handleHotCategories(response, (ArrayList<MarketCategory>) result);
    }

    public void handleHotCategories(final Call<ArrayList<MarketCategory>> response, final ArrayList<MarketCategory> marketCategories) {
        if (marketCategories == null) {
            owner.categoriesRequest = null;
            owner.refreshHandler.sendEmptyMessage(0);
            return;
        }

        // fill each category list with its tickers
        for (MarketCategory category : marketCategories) {
            // Null entries are skipped and the remaining categories are still processed.
            if (category == null) {
                continue;
            }
            TickerListState state = owner.dataHolder.findOrCreateTicker(category.id);
            // A missing state or item list ends the method at once, so the categories after it
            // keep their old items.
            if (state == null || state.items == null) {
                return;
            }
            // Each category's name and items are replaced, not merged with what the state held
            // before.
            state.items.clear();
            if (state != null) {
                state.name = category.name;
                ArrayList<TickerItem> tickerItems = new ArrayList<>();
                for (TickerTuple tuple : category.tickerTupleArrayList) {
                    TickerItem item = TickerItem.fromTuple(tuple);
                    item.index = R.attr.c102;
                    // The check reads the state's symbol, not the category id.
                    if ("10".equals(state.symbol)) {
                        item.setPriceVisible(false);
                        item.setChangeRatioVisible(false);
                        item.setChangeVisible(false);
                    }
                    tickerItems.add(item);
                }
                state.updateItems(tickerItems);
            }
        }
        owner.categoriesRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        owner.categoriesRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }
}
