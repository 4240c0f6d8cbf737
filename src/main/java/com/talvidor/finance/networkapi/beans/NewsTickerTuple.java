/*
 * Holds one security linked to a news item, with its id, symbol, name, type and change ratio all
 * kept as strings.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * 新闻绑定的股票报价及更新（新闻的关联证券）
 */
public class NewsTickerTuple{

    public String tickerId; //股票id

    public String tickerSymbol; //股票symbol

    public String tickerName; //股票名

    public String tickerType;

    public String changeRatio; //股票变动


}
