/*
 * Holds one candle's market statistics as strings plus three price sets, each a
 * TickerCandleRestorationBase, one per restoration mode.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.ObjectFormatter;

import java.util.Date;

/**
 * 标的k线数据
 */
public class TickerCandleBase {
    public Integer tickerId;      //交易代码id
    public Date tradeTime;       //交易时间 yyyy-MM-ddTHH:mm:ss.SSSZ
    public String volume;         //实时成交量
    public String turnoverRate;   //换手率
    public String dealNum;        //成交笔数
    public String dealAmount;     //当日成交额
    public String marketValue;    //总市值
    public String negMarketValue; //流通市值
    public String pe;             //市盈率
    public String pb;             //市账率
    public String growthPe;       //动态市盈率
    public String outerDisc;       //外盘比例
    public String innerDisc;       //内盘比例
    public TickerCandleRestorationBase forwardKData; //前复权k线数据
    public TickerCandleRestorationBase afterKData;   //后复权k线数据
    public TickerCandleRestorationBase noneKData;    //不复权k线数据


    /**
     * Delegates to ObjectFormatter.copyFields with this as the target and the argument as the
     * source.
     */
    public TickerCandleBase(TickerCandleBase tickerCandleBase) {
        ObjectFormatter.copyFields(this, tickerCandleBase);
    }

    /**
     * Allows an empty instance for callers or a JSON parser that need a no-argument constructor.
     */
    public TickerCandleBase() {}
}
