/*
 * Adds display helpers to one intraday price point: each method formats a field or picks a colour
 * from ResourceManager, with the previous close passed in by the caller rather than stored here.
 */
package com.talvidor.finance.tradinghours;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.widget.ResourceManager;

public class MinuteSliceQuote extends TickerMinuteSliceBase {
    private final ResourceManager resources = ResourceManager.getInstance();

    public MinuteSliceQuote(TickerMinuteSliceBase data) {
        super(data);
    }

    public String formatClose() {
        return NumberFormatter.orDash(close);
    }

    /**
     * Empty-value colour if either price is missing; otherwise false when PriceMath.compare puts
     * close below preClose and true for equal or higher, so an unchanged price gets no neutral
     * colour.
     */
    public int closeTrend(String preClose) {
        if (close == null || preClose == null) {
            return resources.getEmptyValueColor();
        }
        if (PriceMath.compare(close, preClose) < 0) {
            return resources.getFallChangeColor(false);
        }
        return resources.getFallChangeColor(true);
    }

    public String formatAvg() {
        return NumberFormatter.orDash(avg);
    }

    /**
     * Same rule as closeTrend, applied to the average price instead of close.
     */
    public int avgTrend(String preClose) {
        if (avg == null || preClose == null) {
            return resources.getEmptyValueColor();
        }
        if (PriceMath.compare(avg, preClose) < 0) {
            return resources.getFallChangeColor(false);
        }
        return resources.getFallChangeColor(true);
    }

    /**
     * Passes the fraction (close - preClose) / preClose to formatPercent; close 9.8 and preClose
     * 10 give -0.02. Gives "-" when either value is missing.
     */
    public String changeRatioText(String preClose) {
        String info = "-";
        if (close != null && preClose != null) {
            double cp = Double.valueOf(close);
            double pc = Double.valueOf(preClose);
            info = NumberFormatter.formatPercent((cp - pc) / pc);
        }
        return info;
    }

    /**
     * Gives the same result as closeTrend for the same preClose.
     */
    public int closeTrendAgainst(String preClose) {
        if (close == null || preClose == null) {
            return resources.getEmptyValueColor();
        }
        if (PriceMath.compare(close, preClose) < 0) {
            return resources.getFallChangeColor(false);
        }
        return resources.getFallChangeColor(true);
    }

    public String formatVolume() {
        return NumberFormatter.orDash(volume);
    }

    /**
     * Only the presence of volume matters here, not its value.
     */
    public int volumeTrend() {
        return volume == null ? resources.getEmptyValueColor() : resources.getReverseSecondaryTextColor();
    }

}
