/*
 * Bindable state of the search screen: the keyword, result categories, type label and one
 * visibility flag per asset type. typeCodes holds the codes sent with each search. The model
 * starts unfiltered with the ALL code. setSearchType narrows it to one type, sets filtered, and
 * rebuilds the label and codes from the flags.
 */
package com.talvidor.finance.search;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.search.result.SearchCategory;

public class SearchViewModel {
    public ObservableField<String> keyword;
    public ObservableArrayList<SearchCategory> searchResults;
    public ObservableField<String> typeLabel;
    public ObservableField<Boolean> showStock;
    public ObservableField<Boolean> showIndex;
    public ObservableField<Boolean> showFund;
    public ObservableField<Boolean> showForeignExchange;
    public ObservableField<Boolean> showCommodity;
    /**
     * "all" while unfiltered; after refreshTypeLabel it holds the code of each selected type
     * followed by a comma, for example "2," for STOCK alone.
     */
    public String typeCodes;
    private SearchType searchType;
    /**
     * True after any type other than ALL is set; SearchInputController uses it to choose the
     * first-page size.
     */
    public boolean filtered;

    public SearchViewModel() {
        keyword = new ObservableField<>("");
        searchResults = new ObservableArrayList<>();
        typeLabel = new ObservableField<>("");
        showStock = new ObservableField<>(true);
        showIndex = new ObservableField<>(true);
        showFund = new ObservableField<>(true);
        showForeignExchange = new ObservableField<>(true);
        showCommodity = new ObservableField<>(true);
        typeCodes = "";
        searchType = SearchType.ALL;
        filtered = false;

        // Overwrites the defaults above with the ALL code and the hint label; the app context must
        // be available when the model is created.
        searchType = SearchType.ALL;
        typeCodes = SearchType.ALL.getType();
        filtered = false;
        String label = AppSession.getAppContext().getString(R.string.search_stock_hint);
        this.typeLabel.set(label);
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
        // ALL leaves the flags, label and codes at their constructor values.
        if (searchType != SearchType.ALL) {
            filtered = true;
            showStock.set(searchType == SearchType.STOCK);
            showIndex.set(searchType == SearchType.INDEX);
            showFund.set(searchType == SearchType.FUND);
            showCommodity.set(searchType == SearchType.COMMODITY);
            showForeignExchange.set(searchType == SearchType.FOREIGN_EXCHANGE);

            refreshTypeLabel();
        }
    }

    /**
     * Checks the flags in a fixed order: stock, index, fund, foreign exchange, commodity. Each set
     * flag adds its code and a comma to typeCodes and puts its name with a trailing "/" into the
     * label. With only FUND set, the label is the fund name and the codes are "3,".
     */
    public void refreshTypeLabel() {
        String label = "";
        typeCodes = "";

        if (showStock.get()) {
            label = AppSession.getAppContext().getString(R.string.stock) + "/";
            typeCodes += SearchType.STOCK.getType() + ",";
        }

        if (showIndex.get()) {
            label = AppSession.getAppContext().getString(R.string.index) + "/";
            typeCodes += SearchType.INDEX.getType() + ",";
        }

        if (showFund.get()) {
            label += AppSession.getAppContext().getString(R.string.fund) + "/";
            typeCodes += SearchType.FUND.getType() + ",";
        }

        if (showForeignExchange.get()) {
            label += AppSession.getAppContext().getString(R.string.foreign_exchange) + "/";
            typeCodes += SearchType.FOREIGN_EXCHANGE.getType() + ",";
        }

        if (showCommodity.get()) {
            label += AppSession.getAppContext().getString(R.string.commodity) + "/";
            typeCodes += SearchType.COMMODITY.getType() + ",";
        }

        // The trailing "/" is removed; with no flag set, the label stays empty.
        if (label.endsWith("/")) {
            label = label.substring(0, label.length() - 1);
        }
        typeLabel.set(label);
    }

    /**
     * Each type maps to the code string sent to the search API; refreshTypeLabel never adds ALL's
     * "all".
     */
    public enum SearchType {
        INDEX("1"), STOCK("2"), FUND("3"), COMMODITY("4"),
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
