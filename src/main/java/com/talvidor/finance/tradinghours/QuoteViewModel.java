/*
 * Wraps a TickerBaseQuoteBase and turns its preClose, preChange and preChangeRatio into display
 * strings with NumberFormatter and into a color from the shared ResourceManager.
 */
package com.talvidor.finance.tradinghours;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.TickerBaseQuoteBase;
import com.talvidor.finance.widget.ResourceManager;

public class QuoteViewModel extends TickerBaseQuoteBase {
    private final ResourceManager theme = ResourceManager.getInstance();

    public QuoteViewModel(TickerBaseQuoteBase base) {
        super(base);
    }

    public String formatPreClose() {
        return NumberFormatter.orDash(preClose);
    }

    public String formatPreChangeRatio() {
        return NumberFormatter.formatSignedPercentString(preChangeRatio);
    }

    public String formatPreChange() {
        return NumberFormatter.orDash(preChange);
    }

    public int preChangeColor() {
        // A color is picked only when all three values are non-null, and a preChange of zero
        // counts with the positive side; otherwise the empty-value color is used.
        if ((preClose != null) && (preChange != null) && (preChangeRatio != null)) {
            double preChange = Double.valueOf(this.preChange).doubleValue();
            return preChange >= 0 ? theme.getFallChangeColor(true) : theme.getFallChangeColor(false);
        } else {
            return theme.getEmptyValueColor();
        }
    }
}
