/*
 * The exchange-rate result set, held as a plain string array.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * desc: 返回的结果集
 */
public class MarketForeignExchangeRateData {

    public String[] exchangeRateList;
}
