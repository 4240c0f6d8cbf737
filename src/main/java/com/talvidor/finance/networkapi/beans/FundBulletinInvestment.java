/*
 * One holding in a fund bulletin; its getters turn the raw ratio and amount strings into display
 * text.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.NumberFormatter;

public class FundBulletinInvestment {
    public String targetName;
    public String targetSymbol;
    public String exchangeCode;
    public String regionAlias;
    public int targetId;
    public int secType;
    public String ratio;
    public String investment;

    public String getRatio() {
        return NumberFormatter.formatPercentPlain(ratio);
    }

    public String getInvestment() {
        // Null shows as "--". Other text is parsed as a double and formatted compactly, so
        // non-numeric text throws NumberFormatException.
        if(this.investment == null) {
            return "--";
        }
        return NumberFormatter.formatDoubleCompact(Double.valueOf(investment));
    }
}
