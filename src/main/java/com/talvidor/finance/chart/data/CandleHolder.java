/*
 * Wraps one network candle bean in an immutable holder with a public final field.
 */
package com.talvidor.finance.chart.data;

import com.talvidor.finance.networkapi.beans.TickerCandleBase;

public class CandleHolder
{
    public final TickerCandleBase candle;

    public CandleHolder(TickerCandleBase candle) {
        this.candle = candle;
    }
}
