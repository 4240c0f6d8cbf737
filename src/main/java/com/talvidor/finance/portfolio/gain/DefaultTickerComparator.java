package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;

import java.util.Comparator;

class DefaultTickerComparator implements Comparator {
    final PortfolioPageFragment fragment;

    DefaultTickerComparator(PortfolioPageFragment portfoliopagefragment) {
        fragment = portfoliopagefragment;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareTickers((PortfolioTickerItem)obj, (PortfolioTickerItem)obj1);
    }

    public int compareTickers(PortfolioTickerItem item, PortfolioTickerItem item1) {
        return PortfolioPageFragment.compareSymbols(item, item1);
    }
}
