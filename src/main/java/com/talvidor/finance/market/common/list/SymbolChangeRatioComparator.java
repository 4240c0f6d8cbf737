package com.talvidor.finance.market.common.list;

import android.text.TextUtils;

import com.talvidor.finance.util.NumberUtils;

import java.util.Comparator;

/**
 * Like ChangeRatioComparator, but also requires the first item to have a symbol.
 */
public class SymbolChangeRatioComparator implements Comparator {
    boolean descending = false;
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareChangeRatioBySymbol((TickerItem) obj1, (TickerItem) obj2);
    }

    public SymbolChangeRatioComparator(boolean descending) {
        this.descending = descending;
    }

    public int compareChangeRatioBySymbol(TickerItem t1, TickerItem t2) {
        // Only t1's symbol is checked, so swapping the arguments can change whether a comparison
        // takes place.
        int result = -1;

        // An empty symbol on t1 gives -1 even when both ratios are numbers.
        if (!TextUtils.isEmpty(t1.tuple.get().symbol) && NumberUtils.isFloat(t1.tuple.get().changeRatio.get()) &&
                NumberUtils.isFloat(t2.tuple.get().changeRatio.get())) {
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
        return result;
    }
}
