/*
 * Static binding helpers for the price line and the change line. Each method hides its view and
 * stops when the text it needs is empty. Otherwise it shows the view, sets the text and colors it
 * through setColor from the change value.
 */
package com.talvidor.finance.portfolio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.portfolio.color.PriceColorHelper;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;

/**
 * Binding helpers of a ticker row's pre- and after-hours quote: the price line and the change
 * line under the regular quote. showChange picks the change value, otherwise the change ratio is
 * shown. Both lines are hidden while there is no such quote.
 */
public class PortfolioTickerHoldingBindingUtils {
    private PortfolioTickerHoldingBindingUtils() {
    }

    /**
     * Only the price decides visibility and text here, and the color comes from change; showChange
     * and changeRatio do not affect this line.
     */
    public static void setValue(TextView view, String price, Boolean showChange, String change, String changeRatio) {
        if (TextUtils.isEmpty(price)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(price);
        setColor(view, change);
    }

    public static void setHoldingChange(TextView view, String price, Boolean showChange, String change, String changeRatio) {
        boolean byValue = Boolean.TRUE.equals(showChange);
        // Example: showChange true with change "0.35" shows "0.35", while false or null shows
        // changeRatio through formatPercentString.
        String value = byValue ? change : changeRatio;
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(byValue ? value : NumberFormatter.formatPercentString(value));
        // Colored by change even when the ratio is shown, so both lines take their color from the
        // same value.
        setColor(view, change);
    }

    private static void setColor(TextView view, String change) {
        // Only text that NumberUtils.isFloat accepts is passed on, so a null or unparseable change
        // reaches the color helper as null.
        PriceColorHelper.setChangeTextColor(view, change != null && NumberUtils.isFloat(change) ? change : null);
    }
}
