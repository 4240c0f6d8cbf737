/*
 * Pairs a candle quote with an integer position in one immutable value, and neither field changes
 * after construction.
 */
package com.talvidor.finance.chart.data;

import com.talvidor.finance.tradinghours.CandleQuote;

public class IndexedCandle
{
    public final CandleQuote candle;
    public final int index;

    public IndexedCandle(CandleQuote candle, int index) {
        this.candle = candle;
        this.index = index;
    }
}
