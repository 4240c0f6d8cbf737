/*
 * Pairs a list of currencies with a list of exchange rates; both stay null until assigned.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.List;

public class MarketForeignExchangeRateList {
    public List<MarketCurrency> currencyList;
    public List<MarketForeignExchangeRate> exchangeRateList;
}
