/*
 * Pairs one sector's summary with the tickers that make it up.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

/**
 * 市场板块详情
 */
public class MarketSectorDetail {

    public MarketSector marketSector;
    public ArrayList<TickerTuple> tickerTupleList; //成分股
}
