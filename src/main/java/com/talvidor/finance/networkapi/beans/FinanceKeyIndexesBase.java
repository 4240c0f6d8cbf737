/*
 * An immutable snapshot of key ratios for one report period: P/E, P/B, EPS, book value per share,
 * ROA and ROE. It is not comparable, unlike the statement rows.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

public class FinanceKeyIndexesBase {
    //报告期
    public final Date reportTime;
    //金额单位
    public final Integer unit;
    //市盈率 ：price/eps
    public final String pe;
    //市净率：price/bps
    public final String pb;
    //每股收益：net income/total stock
    public final String eps;
    //每股净资产：book value/total stock
    public final String bps;
    //资产收益率=利润/总资产
    public final String roa;
    //净资产收益率=利润/净资产
    public final String roe;

    /**
     * Shallow copy; reportTime is the same Date instance as in src.
     */
    public FinanceKeyIndexesBase(FinanceKeyIndexesBase src) {
        this.reportTime = src.reportTime;
        this.unit = src.unit;
        this.pe = src.pe;
        this.pb = src.pb;
        this.eps = src.eps;
        this.bps = src.bps;
        this.roa = src.roa;
        this.roe = src.roe;
    }

}
