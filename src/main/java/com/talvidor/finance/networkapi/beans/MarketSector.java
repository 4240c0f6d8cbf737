/*
 * Holds one market sector's quote figures, its up, down and flat counts and its region, plus a
 * builder of sample data.
 */
package com.talvidor.finance.networkapi.beans;

public class MarketSector {
    public String id;
    public String name;
    public String change;
    public String changeRatio;
    public String exchangeCode;
    public int flatNum;
    public int downNumber;
    public int upNumber;
    public String regionId;
    public String countryISOCode;
    public TickerTuple tickerTuple;
    public String point;

    /**
     * Fills only id, name, change, changeRatio and point with fixed sample strings; every other
     * field keeps its default of null or 0.
     */
    public static MarketSector getTestMarketSector(){
        MarketSector marketSector = new MarketSector();
        marketSector.id = "xxx";
        marketSector.name = "xxx";
        marketSector.change = "22";
        marketSector.changeRatio = "22";
        marketSector.point = "22.33";
        return marketSector;
    }
}
