/*
 * Holds one candle's prices and moving averages as decimal strings and derives display values from
 * them. isIncrease picks the candle's direction, getMaxPrice and getMinPrice find the extremes
 * among the price and the shorter averages and cache them, and getUpdownPrice and getUpdownPercent
 * compare close with preClose, returning "--" when either is missing.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;

/**
 * k线数据值
 */
public class TickerCandleRestorationBase {
    public String open;        //开盘价
    public String high;        //最高价
    public String low;         //最低价
    public String close;       //收盘价
    public String preClose;    //昨收价
    public String ma5;     //MA5
    public String ma10;     //MA10
    public String ma20;     //MA20
    public String ma30;     //MA30
    public String ma60;     //MA60
    public String ma120;    //MA120


    /**
     * Treats null prices as 0, so Double.valueOf only throws NumberFormatException on non-numeric
     * text.
     */
    public boolean isIncrease() {
        String cVal = close == null ? "0" : close;
        String oVal = open == null ? "0" : open;
        String pCVal = preClose == null ? "0" : preClose;
        double c = Double.valueOf(cVal);
        double o = Double.valueOf(oVal);
        double pc = Double.valueOf(pCVal);

        // Close against open decides first, e.g. close 10.2 over open 10 is true even when
        // preClose is 10.5.
        if (c > o)
            return true;
        else if (c < o)
            return false;
        else {
            // On a tie with open, only a close above preClose counts as an increase, e.g. close
            // 10, open 10, preClose 9.5 gives true; equal to preClose gives false.
            if (c > pc)
                return true;
            else
                return false;
        }
    }

    /**
     * Cached result of getMaxPrice; it stays null while all inputs are null, so that case is
     * recomputed on every call.
     */
    private String maxPrice;

    /**
     * Returns the largest non-null of high, ma5, ma10, ma20 and ma30, combined pairwise by
     * PriceMath.max; ma60 and ma120 are not considered. Once non-null, the cached value is
     * returned even if those fields change later.
     */
    public String getMaxPrice() {
        if (maxPrice != null)
            return maxPrice;

        String max = null;
        String[] pList = new String[]{high, ma5, ma10, ma20, ma30};
        for (int i = 0; i < pList.length; i++) {
            // Null entries are skipped, and the first non-null entry seeds the running maximum.
            if (pList[i] != null) {
                if (max == null) {
                    max = pList[i];
                } else {
                    max = PriceMath.max(max, pList[i]);
                }
            }
        }

        maxPrice = max;
        return max;
    }

    /**
     * Cached result of getMinPrice, following the same null-means-not-computed rule as maxPrice.
     */
    private String minPrice;

    /**
     * Mirrors getMaxPrice, using low instead of high and PriceMath.min; returns null when all five
     * inputs are null.
     */
    public String getMinPrice() {
        if (minPrice != null)
            return minPrice;

        String min = null;
        String[] pList = new String[]{low, ma5, ma10, ma20, ma30};
        for (int i = 0; i < pList.length; i++) {
            if (pList[i] != null) {
                if (min == null) {
                    min = pList[i];
                } else {
                    min = PriceMath.min(min, pList[i]);
                }
            }
        }
        minPrice = min;
        return min;
    }

    /**
     * Formats close minus preClose via NumberFormatter.formatWithMinDigits, which also receives
     * both source strings; e.g. close 10.5 and preClose 10 pass 0.5.
     */
    public String getUpdownPrice() {
        String updownPrice = "--";
        if (close != null && preClose != null) {
            double vc, vp;
            vc = Double.valueOf(close);
            vp = Double.valueOf(preClose);
            updownPrice = NumberFormatter.formatWithMinDigits( vc - vp, close, preClose);
        }
        return updownPrice;
    }

    public String getUpdownPercent() {
        String updownPercent = "--";
        if (close != null && preClose != null) {
            double vc, vp, vd;
            vc = Double.valueOf(close);
            vp = Double.valueOf(preClose);
            // Gives a plain ratio, not scaled by 100, e.g. close 11 and preClose 10 yield "0.1"; a
            // preClose of 0 makes the double division give Infinity or NaN.
            vd = (vc - vp)/vp;
            updownPercent = vd + "";
        }
        return updownPercent;
    }
}
