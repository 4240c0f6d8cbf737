package com.talvidor.finance.search;

import android.databinding.ab;
import android.databinding.v;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.search.result.SearchCategory;

public class SearchViewModel {
    public ab<String> keyword;
    public v<SearchCategory> searchResults;
    public ab<String> typeLabel;
    public ab<Boolean> showStock;
    public ab<Boolean> showIndex;
    public ab<Boolean> showFund;
    public ab<Boolean> showForeignExchange;
    public ab<Boolean> showCommodity;
    public String typeCodes;
    private SearchType searchType;
    public boolean filtered;

    /**
     * Every type shows by default, with the ALL type code and the generic hint label.
     */
    public SearchViewModel() {
        keyword = new ab<>("");
        searchResults = new v<>();
        typeLabel = new ab<>("");
        showStock = new ab<>(true);
        showIndex = new ab<>(true);
        showFund = new ab<>(true);
        showForeignExchange = new ab<>(true);
        showCommodity = new ab<>(true);
        typeCodes = "";
        searchType = SearchType.ALL;
        filtered = false;

        searchType = SearchType.ALL;
        typeCodes = SearchType.ALL.getType();
        filtered = false;
        String label = AppSession.getAppContext().getString(R.string.search_stock_hint);
        this.typeLabel.a(label);
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
        // Choosing ALL leaves the flags and label unchanged; any other type shows only that type
        // and marks the search filtered.
        if (searchType != SearchType.ALL) {
            filtered = true;
            showStock.a(searchType == SearchType.STOCK);
            showIndex.a(searchType == SearchType.INDEX);
            showFund.a(searchType == SearchType.FUND);
            showCommodity.a(searchType == SearchType.COMMODITY);
            showForeignExchange.a(searchType == SearchType.FOREIGN_EXCHANGE);

            refreshTypeLabel();
        }
    }

    /**
     * Rebuilds the label and the comma-separated codes from the flags, e.g. fund and commodity
     * give the codes "3,4,".
     */
    public void refreshTypeLabel() {
        String label = "";
        typeCodes = "";

        if (showStock.b()) {
            // The stock and index branches assign rather than append, so index alone survives when
            // both flags are set.
            label = AppSession.getAppContext().getString(R.string.stock) + "/";
            typeCodes += SearchType.STOCK.getType() + ",";
        }

        if (showIndex.b()) {
            label = AppSession.getAppContext().getString(R.string.index) + "/";
            typeCodes += SearchType.INDEX.getType() + ",";
        }

        if (showFund.b()) {
            label += AppSession.getAppContext().getString(R.string.fund) + "/";
            typeCodes += SearchType.FUND.getType() + ",";
        }

        if (showForeignExchange.b()) {
            label += AppSession.getAppContext().getString(R.string.foreign_exchange) + "/";
            typeCodes += SearchType.FOREIGN_EXCHANGE.getType() + ",";
        }

        if (showCommodity.b()) {
            label += AppSession.getAppContext().getString(R.string.commodity) + "/";
            typeCodes += SearchType.COMMODITY.getType() + ",";
        }

        // Only the trailing slash is removed; typeCodes keeps its trailing comma.
        if (label.endsWith("/")) {
            label = label.substring(0, label.length() - 1);
        }
        typeLabel.a(label);
    }

    public enum SearchType {
        INDEX("1"), STOCK("2"), FUND("3"), COMMODITY("4"),
        /**
         * The codes skip 5; ALL uses "all" rather than a number.
         */
        FOREIGN_EXCHANGE("6"), ALL("all");

        private String mType;

        SearchType(String type) {
            this.mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
