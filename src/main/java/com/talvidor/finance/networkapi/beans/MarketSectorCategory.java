/*
 * Names a category of sectors and holds its MarketSector list; the test builder here reuses
 * MarketSector's sample builder.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

/**
 * 市场板块实体类
 */
public class MarketSectorCategory {
    public String id; //ID
    public ArrayList<MarketSector> marketSectorArrayList;
    public String name; //类型名称

    /**
     * Returns a category whose list is non-null and holds exactly one sample sector.
     */
    public static MarketSectorCategory getTestMarketSectorCategory(){
        MarketSectorCategory marketSectorCategory = new MarketSectorCategory();
        marketSectorCategory.id = "02323";
        marketSectorCategory.name = "test";
        marketSectorCategory.marketSectorArrayList = new ArrayList<>();
        marketSectorCategory.marketSectorArrayList.add(MarketSector.getTestMarketSector());
        return  marketSectorCategory;
    }

}
