package com.talvidor.finance.networkapi.beans;

/**
 * 实时成交流水
 */
public class TickerDeal {
    /**
     * tradeBsFlag is "b", "s" or empty; tradeTime stays a string.
     */
    public Integer tickerId;         //交易代码id
    public String tradeBsFlag;       //买卖方向:b,买入;s,卖出;空表示未知
    public String tradeTime;         //交易时间 yyyy-MM-dd'T'HH:mm:ss.SSSZ
    public String volume;            //成交量
    public String deal;              //成交价格
}
