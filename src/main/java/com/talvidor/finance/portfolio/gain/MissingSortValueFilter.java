/*
 * Accepts exactly the ticker items for which the page fragment reports no value under the given
 * sort state. It is the complement of SortValueFilter, since both ask hasSortValue with the same
 * state.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.filter.FilterSortState;
import com.talvidor.finance.utils.Filter;

class MissingSortValueFilter implements Filter<PortfolioTickerItem> {
    final PortfolioPageFragment fragment;
    final FilterSortState sortConfig;

    MissingSortValueFilter(PortfolioPageFragment portfoliopagefragment, FilterSortState filtersortstate) {
        fragment = portfoliopagefragment;
        sortConfig = filtersortstate;
    }

    @Override
    public boolean accept(PortfolioTickerItem item) {
        return !fragment.hasSortValue(item, sortConfig);
    }
}
