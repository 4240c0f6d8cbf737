/*
 * An immutable income-statement row for one report date: revenue, net income, gross and operating
 * profit, dividend and diluted EPS. It is comparable by reportTime, so sorting a list orders the
 * rows from earliest to latest.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

public class FinanceIncomeStatementBase implements Comparable<FinanceIncomeStatementBase> {
    //金额单位 ：1-元，2-万，3-百万
    public final Integer unit;
    //截至日期
    public final Date reportTime;
    //营业总收入 ，百万为单位
    public final String totalRevenue;
    //归属于母公司股东的净利润 ，百万为单位
    public final String netIncome;
    //毛利润 ，百万为单位
    public final String grossProfit;
    //营业利润 ，百万为单位
    public final String operatingIncome;
    //每股股息（DPS）
    public final String dps;
    //每股净收益（Diluted）
    public final String dneps;

    /**
     * Copies each value reference from src; the Date is shared rather than cloned, so both rows
     * see any mutation of it.
     */
    public FinanceIncomeStatementBase(FinanceIncomeStatementBase src) {
        this.unit = src.unit;
        this.reportTime = src.reportTime;
        this.totalRevenue = src.totalRevenue;
        this.netIncome = src.netIncome;
        this.grossProfit = src.grossProfit;

        this.operatingIncome = src.operatingIncome;
        this.dps = src.dps;
        this.dneps = src.dneps;
    }

    @Override
    public int compareTo(FinanceIncomeStatementBase o) {
        // Ordering uses only reportTime. Two rows with the same date compare as 0 even when their
        // figures differ. A null date on either side throws NullPointerException.
        long t1 = this.reportTime.getTime();
        long t2 = o.reportTime.getTime();
        if (t1 < t2) {
            return -1;
        } else if (t1 > t2) {
            return 1;
        }
        return 0;
    }
}
