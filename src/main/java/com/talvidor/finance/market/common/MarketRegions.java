/*
 * Builds two lists from the session's tab ids in the same order: one holds the ids as strings and
 * the other their global region names. Index i of each list refers to the same tab, as long as the
 * tab ids do not change between the two calls.
 */
package com.talvidor.finance.market.common;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.global.GlobalRegionManager;

import java.util.ArrayList;

/** Region ids and region names of the market tabs. */
public class MarketRegions {

    public static ArrayList<String> getRegionIds() {
        ArrayList<String> regionIds = new ArrayList<>();
        for (Integer id : AppSession.getTabIds()) {
            regionIds.add(String.valueOf(id));
        }
        return regionIds;
    }

    public static ArrayList<String> getRegionNames() {
        ArrayList<String> regionNames = new ArrayList<>();
        for (Integer id : AppSession.getTabIds()) {
            regionNames.add(GlobalRegionManager.getInstance().getGlobalRegionNameById(String.valueOf(id)));
        }
        return regionNames;
    }
}
