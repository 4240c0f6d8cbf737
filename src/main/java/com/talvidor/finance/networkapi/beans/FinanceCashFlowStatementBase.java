/*
 * An immutable cash-flow row for one report date, comparable by that date so sorting puts the
 * oldest first.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

/**
 * 现金流量表
 */
public class FinanceCashFlowStatementBase implements Comparable<FinanceCashFlowStatementBase> {
    //金额单位
    public final Integer unit;
    //截至日期
    public final Date reportTime;
    //经营活动，百万为单位
    public final String cfoa;
    //投资活动，百万为单位
    public final String cfia;
    //筹资活动，百万为单位
    public final String cffa;
    //净现金流，百万为单位
    public final String ncic;

    /**
     * Shallow copy: the Date object is shared with src, so mutating it through either one shows in
     * both.
     */
    public FinanceCashFlowStatementBase(FinanceCashFlowStatementBase src) {
        this.unit = src.unit;
        this.reportTime = src.reportTime;
        this.cfoa = src.cfoa;
        this.cfia = src.cfia;
        this.cffa = src.cffa;
        this.ncic = src.ncic;
    }


    @Override
    public int compareTo(FinanceCashFlowStatementBase o) {
        // Gives -1, 1 or 0 by millisecond time. For example, a March report against a June one
        // gives -1. A null reportTime on either side throws NullPointerException.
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
