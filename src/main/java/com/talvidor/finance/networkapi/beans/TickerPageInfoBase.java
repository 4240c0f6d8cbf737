/*
 * Holds a ticker's base page data; bullish, bearish and userAction match
 * TickerBullishBearishResultBase, and secType is an int array like TickerTuple's.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.List;

/**
 * 标的基础信息
 */
public class TickerPageInfoBase {
    public List<IndexInfo> tickerList;    //标的列表
    public Integer regionId;   //country id
    public int tickerType;
    public String exchangeCode;
    public Integer tickerId;   //交易id
    public int exchangeId;
    public int currencyId;
    public String showCode;
    public int bullish;
    public int bearish;
    public int userAction;
    public int[] secType;
    public String fundFeePercent;

}
