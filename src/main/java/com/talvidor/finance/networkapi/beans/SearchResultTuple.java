/*
 * Holds one search hit's ticker, exchange, region and currency details.
 */
package com.talvidor.finance.networkapi.beans;

public class SearchResultTuple {

    public String tickerIconUrl;
    public String tickerSymbol;
    public Integer tickerId;
    public String tickerName;
    public String tickerType;
    public String regionAreaCode;
    public int regionId;
    public String exchangeCode;
    public Integer currencyId;
    public String exchangeId;
    public String exchangeName;
    public String regionName;
    public String showCode;
    public int[] fundSecType;

    /**
     * Compares tickerType as a string, so only the exact text "6" matches, and a null type gives
     * false.
     */
    public boolean isForeignExchange() {
        return "6".equals(tickerType);
    }

    public SearchResultTuple() {
    }

    /**
     * Sets eight fields; tickerIconUrl, regionAreaCode, exchangeId, exchangeName, regionName and
     * fundSecType stay null.
     */
    public SearchResultTuple(Integer id, String symbol, String name, String type, String exchangeCode, int regionId, Integer currencyId,String showCode) {
        this.tickerId = id;
        this.tickerSymbol = symbol;
        this.tickerName =name;
        this.tickerType = type;
        this.exchangeCode = exchangeCode;
        this.showCode = showCode;
        this.regionId = regionId;
        this.currencyId = currencyId;
    }
}
