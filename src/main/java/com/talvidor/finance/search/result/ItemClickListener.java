/*
 * Handles clicks on search result rows, reading the SearchResultItem stored in the clicked view's
 * tag. The add-to-portfolio button adds the result to a portfolio. Tapping the row itself records
 * it in search history, opens its ticker screen and cancels the pending search request. A binding
 * adapter here also picks the row icon.
 */
package com.talvidor.finance.search.result;

import android.databinding.BindingAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.search.SearchHistory;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.utils.KeyboardUtils;

public class ItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SearchResultItem itemModel = (SearchResultItem) v.getTag();
        // Views without a tag are logged and ignored before any keyboard or navigation work.
        if (itemModel == null) {
            Log.e("SearchResultCategory", "itemModel is null.");
            return;
        }
        KeyboardUtils.hideKeyboard(v);

        if (v.getId() == R.id.add_to_portfolio) {
            if (itemModel != null) {
                PortfolioTickerAction.addToPortfolio(itemModel.result);
            }
        } else if (v.getId() == R.id.search_result_item_view) {

            SearchHistory.getInstance().addHistory(itemModel.result);

            TickerTuple ticker = new TickerTuple();
            ticker.tickerId = itemModel.result.tickerId;
            ticker.symbol = itemModel.result.tickerSymbol;
            ticker.exchangeCode = itemModel.result.exchangeCode;
            ticker.name = itemModel.result.tickerName;
            // tickerType arrives as a string; a non-numeric value throws NumberFormatException
            // here, after the history entry has already been added.
            ticker.type = Integer.parseInt(itemModel.result.tickerType);
            ticker.regionId = itemModel.result.regionId;
            ticker.secType = itemModel.result.fundSecType;
            ticker.showCode.set(itemModel.result.showCode);

            TickerActivity.launch(ticker);
            SearchHistory.getInstance().cancelRequest();
            KeyboardUtils.hideKeyboard(v);
        }
    }

    @BindingAdapter("setIsInHistoryImage")
    public static void setIsInHistoryImage(ImageView imageView, boolean input) {
        // true picks the record drawable, false the search drawable.
        imageView.setImageResource(input? R.drawable.talvidor_search_record : R.drawable.talvidor_search_search);
    }

}
