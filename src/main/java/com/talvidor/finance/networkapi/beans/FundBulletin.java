/*
 * A fund's holdings bulletin: total assets, stock, bond and cash ratios, and the investment list.
 * The getters turn the raw strings into display text through NumberFormatter.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.NumberFormatter;

import java.util.ArrayList;

public class FundBulletin {

    public String assets;
    public String stockRatio;
    public String bondRatio;
    public String cashRatio;
    public String reportDate;
    public ArrayList<FundBulletinInvestment> investments;

    /**
     * 取得资产组成
     */
    public ArrayList<FundBulletinInvestment> getArrayList() {
        // Never returns null. A missing list gives a new empty one, which is not stored.
        if (this.investments == null) {
            return new ArrayList<>();
        }
        return this.investments;
    }


    public String getAssets() {
        // Null shows as "--". Otherwise the text is parsed as a double, so "" or non-numeric text
        // throws NumberFormatException.
        if(this.assets == null) {
            return "--";
        }
        return NumberFormatter.formatDouble(Double.valueOf(assets));
    }

    public String getStockRatio() {
        // The raw ratio string goes straight to NumberFormatter's percent format, and so do the
        // two getters below.
        return NumberFormatter.formatPercentPlain(stockRatio);
    }

    public String getBondRatio() {
        return NumberFormatter.formatPercentPlain(bondRatio);
    }

    public String getCashRatio() {
        return NumberFormatter.formatPercentPlain(cashRatio);
    }
}
