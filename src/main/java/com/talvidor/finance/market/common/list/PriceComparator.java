/*
 * Sorts TickerItems by the price string in each item's tuple, parsed as a float; descending false
 * puts the higher price first and true the lower, so prices 12.5 and 9 give -1 and 1 respectively.
 */
package com.talvidor.finance.market.common.list;

import com.talvidor.finance.util.NumberUtils;

import java.util.Comparator;

public class PriceComparator implements Comparator {
    boolean descending = false;
    @Override
    public int compare(Object obj1, Object obj2) {
        return comparePrice((TickerItem) obj1, (TickerItem) obj2);
    }

    public PriceComparator(boolean descending) {
        this.descending = descending;
    }

    public int comparePrice(TickerItem t1, TickerItem t2) {
        // Non-numeric prices, such as fund prices ending in "%", compare equal to each other and
        // sort after numeric prices.
        int result = -1;
        boolean numeric1 = NumberUtils.isFloat(t1.tuple.get().price.get());
        boolean numeric2 = NumberUtils.isFloat(t2.tuple.get().price.get());
        // Exactly one price is numeric: it goes first, whatever descending is.
        if (numeric1 != numeric2) {
            return numeric1 ? -1 : 1;
        }
        if (!numeric1) {
            return 0;
        }

        // Reached only when both prices are numeric.
        if (NumberUtils.isFloat(t1.tuple.get().price.get()) && NumberUtils.isFloat(t2.tuple.get().price.get())) {
            if (Float.valueOf(t1.tuple.get().price.get()) > Float.valueOf(t2.tuple.get().price.get())) {
                result = descending ? 1 : -1;
            }
            else if (Float.valueOf(t1.tuple.get().price.get()) < Float.valueOf(t2.tuple.get().price.get())) {
                result = descending ? -1 : 1;
            }
            else {
                // Equal prices give 0, so ties keep their order under a stable sort such as
                // Collections.sort.
                result = 0;
            }
        }
        return result;
    }
}
