/*
 * Comparator used to sort syncFromRemote's merged list, putting tickers into sortOrder before the
 * local and server copies are reconciled.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;

import java.util.Comparator;

/**
 * Orders tickers by sortOrder with a null value first. Two nulls compare as zero.
 */
final class TickerSortComparator implements Comparator{
    @Override
    public int compare(Object left, Object right) {
        // As a raw Comparator it casts both arguments, so anything that isn't a
        // PortfolioTickerBase throws ClassCastException.
        return compareBySortOrder((PortfolioTickerBase)left, (PortfolioTickerBase)right);
    }

    public int compareBySortOrder(PortfolioTickerBase a, PortfolioTickerBase b){
        if (a.sortOrder == null){
            return b.sortOrder == null ? 0 : -1;
        } else if (b.sortOrder == null){
            return 1;
        } else if (a.sortOrder.intValue() < b.sortOrder.intValue()){
            return -1;
        } else if (a.sortOrder.equals(b.sortOrder)){
            return 0;
        } else {
            return 1;
        }
    }
}
