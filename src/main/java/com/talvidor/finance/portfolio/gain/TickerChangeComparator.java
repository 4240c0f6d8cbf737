/*
 * Orders ticker items by displayChange through the fragment's compareValues, breaking ties with
 * compareSymbols. It negates the whole result only when the sort state is OPTION_GAIN_DESC. Both
 * arguments are cast, so it applies only to PortfolioTickerItem lists.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.filter.FilterSortState;
import com.talvidor.finance.portfolio.filter.OptionCycler;

import java.util.Comparator;

class TickerChangeComparator implements Comparator {
    final PortfolioPageFragment fragment;
    final FilterSortState sortConfig;

    TickerChangeComparator(PortfolioPageFragment portfoliopagefragment, FilterSortState filtersortstate) {
        fragment = portfoliopagefragment;
        sortConfig = filtersortstate;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTickers((PortfolioTickerItem)first, (PortfolioTickerItem)second);
    }

    public int compareTickers(PortfolioTickerItem item, PortfolioTickerItem other) {
        int valueOrder = PortfolioPageFragment.compareValues(item.displayChange, other.displayChange);
        int order = valueOrder;
        // Example: two items with equal change fall back to symbol order. Under OPTION_GAIN_DESC
        // that symbol order is reversed too, because the negation covers the tie-break.
        if(valueOrder == 0)
            order = PortfolioPageFragment.compareSymbols(item, other);
        if(sortConfig.getSort() == OptionCycler.OPTION_GAIN_DESC)
            return -order;
        else
            return order;
    }
}
