/*
 * Sorts TickerItems by the change ratio string in each item's tuple, parsed as a float; the raw
 * Comparator type means any non-TickerItem argument fails the cast in compare.
 */
package com.talvidor.finance.market.common.list;

import com.talvidor.finance.util.NumberUtils;

import java.util.Comparator;

public class ChangeRatioComparator implements Comparator {
    /**
     * false puts the larger ratio first and true the smaller: with ratios 0.05 and 0.02, compare
     * returns -1 when false and 1 when true.
     */
    boolean descending = false;
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareChangeRatio((TickerItem) obj1, (TickerItem) obj2);
    }

    public ChangeRatioComparator(boolean descending) {
        this.descending = descending;
    }

    // Items whose change ratio is not numeric compare before numeric ones.
    public int compareChangeRatio(TickerItem t1, TickerItem t2) {
        // When both ratios are not numeric the items compare as equal.
        int result = -1;

        if (NumberUtils.isFloat(t1.tuple.get().changeRatio.get()) && NumberUtils.isFloat(t2.tuple.get().changeRatio.get())) {
            if (Float.valueOf(t1.tuple.get().changeRatio.get()) > Float.valueOf(t2.tuple.get().changeRatio.get())) {
                result = descending ? 1 : -1;
            }
            else if (Float.valueOf(t1.tuple.get().changeRatio.get()) < Float.valueOf(t2.tuple.get().changeRatio.get())) {
                result = descending ? -1 : 1;
            }
            else {
                result = 0;
            }
        }
        else if (NumberUtils.isFloat(t1.tuple.get().changeRatio.get())) {
            result = 1;
        }
        else if (!NumberUtils.isFloat(t2.tuple.get().changeRatio.get())) {
            result = 0;
        }
        return result;
    }
}
