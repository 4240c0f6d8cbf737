/*
 * Pairs a TimeTick with an ECDTradeTimeList as a response body and converts it to and from JSON
 * through the shared local Gson. Gson serializes superclass fields as well, so the JSON also
 * carries the inherited code and content.
 */
package com.talvidor.finance.willremove.entity;

import com.talvidor.finance.willremove.utils.GsonUtils;

@KeepFields
public class BaseInfo extends UstockSingleNetworkResponse {
    public final TimeTick timeTick;

    public final ECDTradeTimeList tradeTimeList;

    public BaseInfo(TimeTick timeTick, ECDTradeTimeList tradeTimeList) {
        this.timeTick = timeTick;
        this.tradeTimeList = tradeTimeList;
    }

    public String toJson() {
        return GsonUtils.getLocalGson().toJson(this);
    }

    /**
     * Gson fills the final fields by reflection, so this constructor is not run when parsing.
     */
    public static BaseInfo fromJson(String jsonStr) {
        return GsonUtils.getLocalGson().fromJson(jsonStr, BaseInfo.class);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
