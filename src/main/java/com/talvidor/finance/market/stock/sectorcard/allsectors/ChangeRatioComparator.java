/*
 * Orders MarketSector objects by their numeric changeRatio, read through Float.valueOf. The
 * constructor flag picks ascending or descending order.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import com.talvidor.finance.networkapi.beans.MarketSector;

import java.util.Comparator;

/**
 * 按照涨幅排序
 */

public class ChangeRatioComparator<T> implements Comparator {
    boolean ascending = false;

    @Override
    public int compare(Object o1, Object o2) {
        return compareChangeRatio((MarketSector) o1, (MarketSector) o2);
    }

    public ChangeRatioComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * For example, with ratios 2.5 and 1.0 and ascending false, the result is -1, so 2.5 comes
     * first. Equal ratios give 0.
     */
    public int compareChangeRatio(MarketSector o1, MarketSector o2) {
        int ret = 0;
        if (Float.valueOf(o1.changeRatio) > Float.valueOf(o2.changeRatio))
            ret = this.ascending ? 1 : -1;
        else if (Float.valueOf(o1.changeRatio) < Float.valueOf(o2.changeRatio)) {
            ret = this.ascending ? -1 : 1;
        }
        return ret;
    }

}
