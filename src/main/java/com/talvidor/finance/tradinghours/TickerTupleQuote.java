/*
 * Formats a TickerTuple's price, change and change ratio, read through their get() accessors, and
 * picks colours for the two change values from ResourceManager.
 */
package com.talvidor.finance.tradinghours;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.widget.ResourceManager;

public class TickerTupleQuote extends TickerTuple {

    private ResourceManager resources = ResourceManager.getInstance();

    public TickerTupleQuote(TickerTuple data) {
        super(data);
    }

    public String formatPrice() {
        return NumberFormatter.orDash(price.get());
    }

    /**
     * formatChangeRatio and formatSignedChangeRatio read the same value and differ only in which
     * NumberFormatter method formats it.
     */
    public String formatChangeRatio() {
        return NumberFormatter.formatPercentString(changeRatio.get());
    }

    public String formatSignedChangeRatio() {
        return NumberFormatter.formatSignedPercentString(changeRatio.get());
    }

    /**
     * Checks run in order. A null holder or a value that NumberUtils.isFloat rejects gives the
     * empty-value colour. A status of 1 gives the secondary colour whatever the sign. Otherwise
     * negative gives false, zero the secondary colour and positive true.
     */
    public int changeRatioTrend() {
        if (changeRatio == null || !NumberUtils.isFloat(changeRatio.get())) {
            return resources.getEmptyValueColor();
        }
        if (status == 1 || changeRatio == null) {
            return resources.getReverseSecondaryTextColor();
        }
        if (Double.valueOf(changeRatio.get()) < 0) {
            return resources.getFallChangeColor(false);
        }
        if (Double.valueOf(changeRatio.get()) == 0) {
            return resources.getReverseSecondaryTextColor();
        }
        return resources.getFallChangeColor(true);
    }

    public String formatChange() {
        return NumberFormatter.orDash(change.get());
    }

    /**
     * Same order of checks as changeRatioTrend, applied to change, so with status 1 even a large
     * move gets the secondary colour.
     */
    public int changeTrend() {
        if (change == null || !NumberUtils.isFloat(change.get())) {
            return resources.getEmptyValueColor();
        }
        if (status == 1 || change.get() == null) {
            return resources.getReverseSecondaryTextColor();
        }
        if (Double.valueOf(change.get()) < 0) {
            return resources.getFallChangeColor(false);
        }
        if (Double.valueOf(change.get()) == 0) {
            return resources.getReverseSecondaryTextColor();
        }
        return resources.getFallChangeColor(true);
    }

}
