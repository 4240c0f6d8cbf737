/*
 * Pairs the market sector list with the area sector list.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class MarketAllSectors{
    public ArrayList<MarketSector> marketSectorList;
    public ArrayList<AreaSector> areaSectorList;
}
