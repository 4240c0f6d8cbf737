/*
 * Checks two kinds of price helpers on string prices. The first is a candle's max and min over its
 * high, low and moving averages, compared as numbers with a null average skipped. The second is
 * NumberFormatter's rounding of a value to the decimals of a reference price.
 */
package com.talvidor.finance.util;

import static org.junit.Assert.assertEquals;

import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Price strings are compared as numbers where charts scale to them and labels copy their precision. */
@RunWith(RobolectricTestRunner.class)
public class PriceMathInUseTest {

    @Test
    public void candleRangeComparesPricesNumericallyAndSkipsMissingAverages() {
        TickerCandleRestorationBase candle = new TickerCandleRestorationBase();
        candle.high = "9.80";
        candle.low = "9.10";
        candle.ma5 = "10.05";
        candle.ma10 = null;
        candle.ma20 = "9.5";
        candle.ma30 = "10";
        // As text "9.80" > "10.05" and "10" < "9.10"; as numbers it is the other way round.
        assertEquals("10.05", candle.getMaxPrice());
        assertEquals("9.10", candle.getMinPrice());
    }

    @Test
    public void movingAveragesTakeTheDecimalsOfTheClosePrice() {
        // "10.125" has three decimals, so 12.3456 rounds to "12.346"; "10" has none, giving "12".
        // In the last call both the "3" and "2.105" arguments allow three decimals, so 1.5 is
        // padded to "1.500".
        assertEquals("12.346", NumberFormatter.formatWithPrecisionName(12.3456, "10.125"));
        assertEquals("12", NumberFormatter.formatWithPrecisionName(12.3456, "10"));
        assertEquals("1.500", NumberFormatter.formatWithMinDigits(1.5, "3", "2.105"));
    }
}
