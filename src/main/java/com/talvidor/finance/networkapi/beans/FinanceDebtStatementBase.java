/*
 * An immutable balance-sheet row for one report period, holding cash, assets, debt, debt ratio and
 * equity. It orders by report time so sorted lists run oldest to newest.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

/**
 * 资产负债表
 */
public class FinanceDebtStatementBase implements Comparable<FinanceDebtStatementBase> {
    //金额单位
    public final Integer unit;
    //报告期
    public final Date reportTime;
    //现金及短期投资，百万为单位
    public final String csti;
    //总资产，百万为单位
    public final String totalAssets;
    //债务，百万为单位
    public final String totalDebt;
    //债务率
    public final String debtMargin;
    //股东权益，百万为单位
    public final String totalEquity;

    /**
     * Field-by-field shallow copy; reportTime refers to the same Date object as src.
     */
    public FinanceDebtStatementBase(FinanceDebtStatementBase src) {
        this.unit = src.unit;
        this.reportTime = src.reportTime;
        this.csti = src.csti;
        this.totalAssets = src.totalAssets;
        this.totalDebt = src.totalDebt;
        this.debtMargin = src.debtMargin;
        this.totalEquity = src.totalEquity;
    }

    @Override
    public int compareTo(FinanceDebtStatementBase o) {
        // Compares with explicit branches on the long millisecond values instead of subtracting
        // them. For example, equal dates return 0. A null reportTime throws NullPointerException.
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
