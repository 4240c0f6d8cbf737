/*
 * Holds one minute's average, close, amount and volume with its time, and offers two ways to take
 * values from another slice.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.ObjectFormatter;

import java.util.Date;

/**
 * 一分钟收盘价切片
 */
public class TickerMinuteSliceBase {
    public String avg;               //均价
    public String close;             //收盘价
    public String dealAmount;        //成交额
    public Date tradeTime;     //交易时间
    public String volume;            //成交量

    /**
     * Copies the five fields by reference, so tradeTime is the same Date object as in the source.
     */
    public TickerMinuteSliceBase(TickerMinuteSliceBase tickerMinuteSliceBase) {
        avg = tickerMinuteSliceBase.avg;
        close = tickerMinuteSliceBase.close;
        dealAmount = tickerMinuteSliceBase.dealAmount;
        tradeTime = tickerMinuteSliceBase.tradeTime;
        volume = tickerMinuteSliceBase.volume;
    }

    public TickerMinuteSliceBase(String avg, String close, String dealAmount, Date tradeTime, String volume) {
        this.avg = avg;
        this.close = close;
        this.dealAmount = dealAmount;
        this.tradeTime = tradeTime;
        this.volume = volume;
    }

    /**
     * Unlike the copy constructor, refreshes an existing instance by delegating to
     * ObjectFormatter.copyFields with this as the target.
     */
    public void assign(TickerMinuteSliceBase tickerMinuteSliceBase) {
        ObjectFormatter.copyFields(this, tickerMinuteSliceBase);
    }
}
