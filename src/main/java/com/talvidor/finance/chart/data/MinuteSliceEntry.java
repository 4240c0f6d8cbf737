/*
 * Immutable record that bundles a minute-slice bean with its position, a display label and an
 * enabled flag. All four are set once in the constructor.
 */
package com.talvidor.finance.chart.data;

import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;

public class MinuteSliceEntry
{
    public final TickerMinuteSliceBase slice;
    public final int index;
    public final String label;
    public final boolean enabled;

    public MinuteSliceEntry(TickerMinuteSliceBase slice, int index, String label, boolean enabled) {
        this.slice = slice;
        this.index = index;
        this.label = label;
        this.enabled = enabled;
    }
}
