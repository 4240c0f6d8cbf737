/*
 * Holds a sector's id, name, region and change ratio, and formats the ratio as a percentage.
 */
package com.talvidor.finance.networkapi.beans;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SectorList {
    public int id;
    public String name;
    public String changeRatio;
    public String regionId;

    /**
     * A null or empty ratio gives "". Otherwise the value is multiplied by 100 and shown with at
     * most two decimals, so "0.012345" becomes 1.23% in the default locale. A non-numeric string
     * makes BigDecimal throw NumberFormatException.
     */
    public String getPercentChangeRatio() {
        String percentChange = "";
        if (!TextUtils.isEmpty(changeRatio)) {
            NumberFormat percent = DecimalFormat.getPercentInstance();
            percent.setMaximumFractionDigits(2);
            percentChange = percent.format(new BigDecimal(changeRatio));
        }
        return percentChange;
    }
}
