package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.filter.FilterSortState;

import java.util.Comparator;

class FieldEComparator implements Comparator {
    final PortfolioPageFragment fragment;
    final FilterSortState sortConfig;

    FieldEComparator(PortfolioPageFragment portfoliopagefragment, FilterSortState filtersortstate) {
        fragment = portfoliopagefragment;
        sortConfig = filtersortstate;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareTickers((PortfolioTickerItem)obj, (PortfolioTickerItem)obj1);
    }

    public int compareTickers(PortfolioTickerItem item, PortfolioTickerItem item1) {
        int i = PortfolioPageFragment.compareValues(item.displayChangeRatio, item1.displayChangeRatio);
        int j = i;
        if(i == 0)
            j = PortfolioPageFragment.compareSymbols(item, item1);
        if(sortConfig.getSort() == 4)
            return -j;
        else
            return j;
    }
}
