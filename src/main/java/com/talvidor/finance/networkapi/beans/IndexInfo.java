/*
 * One index quote: its ticker identity, exchange, close, change, ratio, region and type.
 */
package com.talvidor.finance.networkapi.beans;

public class IndexInfo {
    public Integer tickerId;
    public String tickerName; /* 名称 */
    public String tickerSymbol; /* ticker symbol */
    public String exchangeCode; /*交易所code*/
    public String close;
    public String change;
    public String changeRatio;
    public Integer regionId;
    public int type;
}
