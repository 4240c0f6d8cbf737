/*
 * Parses a page of candles from JSON with the local Gson; hasMoreData is a primitive, so it reads
 * false when the JSON leaves it out.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.List;

public class TickerCandleListBase {
    public List<TickerCandleBase> tickerKDatas;
    public boolean hasMoreData;

    public static TickerCandleListBase fromJson(String json) {
        return GsonUtils.getLocalGson().fromJson(json, TickerCandleListBase.class);
    }
}
