/*
 * Pairs a ticker's trading records with its gain summary; both fields start null.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.List;

public class StockPageInfoBase {
    /**
     * 交易记录
     */
    public List<TickerTradingItemBase> tradingList;
    /**
     * 标的收益
     */
    public PortfolioTickerGainBase tickerGain;
}
