/*
 * Orders ticker items only by the fragment's compareSymbols, with no sort-state check, so its
 * order is never reversed. Both arguments are cast, so it applies only to PortfolioTickerItem
 * lists.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;

import java.util.Comparator;

class TickerSymbolComparator implements Comparator {
    final PortfolioPageFragment fragment;

    TickerSymbolComparator(PortfolioPageFragment portfoliopagefragment) {
        fragment = portfoliopagefragment;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTickers((PortfolioTickerItem)first, (PortfolioTickerItem)second);
    }

    public int compareTickers(PortfolioTickerItem item, PortfolioTickerItem other) {
        return PortfolioPageFragment.compareSymbols(item, other);
    }
}
