/*
 * Groups a region's id and name with that region's list of index tickers.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.List;

public class MarketIndexList {
    public Integer regionId;
    public List<TickerTuple> marketIndexList;
    public String regionName;
}
