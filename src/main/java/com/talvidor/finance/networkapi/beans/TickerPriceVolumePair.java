/*
 * Holds one order-book level's price and volume as strings.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * 委托档位(价格/数量)
 */
public class TickerPriceVolumePair {
    public String price;
    public String volume;
}
