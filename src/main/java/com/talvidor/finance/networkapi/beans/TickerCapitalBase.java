/*
 * Holds one trading day's capital flow figures as strings and orders entries by tradeDate, so
 * sorted lists run oldest first; capitalList lets an entry hold further entries of the same type.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;
import java.util.List;

/**
 * 资金流向
 */
public class TickerCapitalBase implements Comparable<TickerCapitalBase> {
    public Date tradeDate;        //交易时间 yyyy-MM-dd'T'HH:mm:ss.SSSZ
    public String mainInflow;     //主力资金流入
    public String mainOutflow;    //主力资金流出
    public String largeVolume;    //大单
    public String mediumVolume;   //中单
    public String smallVolume;    //小单
    public String superVolume;    //超大手
    public List<TickerCapitalBase> capitalList;
    public String retailInflow; //散户流入
    public String retailOutflow; //散户流出

    /**
     * Compares the epoch milliseconds of both tradeDates; both must be non-null, or getTime throws
     * NullPointerException.
     */
    @Override
    public int compareTo(TickerCapitalBase another) {
        long v1 = tradeDate.getTime();
        long v2 = another.tradeDate.getTime();
        if (v1 > v2) {
            return 1;
        }
        if (v1 == v2) {
            return 0;
        }
        return -1;
    }
}
