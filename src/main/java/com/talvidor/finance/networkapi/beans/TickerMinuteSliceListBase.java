/*
 * Holds a day's high, low and previous close with its list of minute slices, built either from
 * JSON or from the three values.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TickerMinuteSliceListBase {
    /**
     * 最高价
     */
    public String high;
    /**
     * 最低价
     */
    public String low;
    /**
     * 昨收价格
     */
    public String preClose;
    public List<TickerMinuteSliceBase> tickerMinutes;

    public static TickerMinuteSliceListBase createFromJson(String json) {
        return GsonUtils.getLocalGson().fromJson(json, TickerMinuteSliceListBase.class);
    }

    /**
     * Starts tickerMinutes as an empty list so slices can be added at once; createFromJson does
     * not go through this constructor.
     */
    public TickerMinuteSliceListBase(String high, String low, String preClose) {
        this.high = high;
        this.low = low;
        this.preClose = preClose;
        tickerMinutes = new ArrayList<>();
    }
}
