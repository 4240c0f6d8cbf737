/*
 * Sorts TickerItems by change ratio, counting an item as valid only when its tuple has a non-empty
 * symbol and a numeric ratio; valid items go first, and invalid ones compare equal to each other.
 */
package com.talvidor.finance.market.common.list;

import android.text.TextUtils;

import com.talvidor.finance.util.NumberUtils;

import java.util.Comparator;

/**
 * Like ChangeRatioComparator, but also requires items to have a symbol.
 */
public class SymbolChangeRatioComparator implements Comparator {
    /**
     * false puts the larger ratio first: ratios 0.03 and -0.01 give -1, and true gives 1.
     */
    boolean descending = false;
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareChangeRatioBySymbol((TickerItem) obj1, (TickerItem) obj2);
    }

    public SymbolChangeRatioComparator(boolean descending) {
        this.descending = descending;
    }

    public int compareChangeRatioBySymbol(TickerItem t1, TickerItem t2) {
        // Items without a symbol or a numeric ratio sort after those that have both.
        int result = -1;

        boolean valid1 = hasSymbolAndRatio(t1);
        boolean valid2 = hasSymbolAndRatio(t2);
        if (valid1 && valid2) {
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
        else if (valid1 != valid2) {
            // Exactly one item is valid: it goes first regardless of descending.
            result = valid1 ? -1 : 1;
        }
        else {
            result = 0;
        }
        return result;
    }

    private boolean hasSymbolAndRatio(TickerItem t) {
        // TextUtils.isEmpty treats null and empty symbols alike, so both make the item invalid.
        return !TextUtils.isEmpty(t.tuple.get().symbol) && NumberUtils.isFloat(t.tuple.get().changeRatio.get());
    }
}
