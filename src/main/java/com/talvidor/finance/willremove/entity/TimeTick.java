/*
 * Immutable time value with region and lang strings, converted to and from JSON with the local
 * Gson; toString returns the same JSON.
 */
package com.talvidor.finance.willremove.entity;

import com.talvidor.finance.willremove.utils.GsonUtils;

@KeepFields
public class TimeTick {
    /**
     * time is a primitive long and reads as 0 when its key is absent from the parsed JSON.
     */
    public final long time;
    public final String region;
    public final String lang;

    public TimeTick(long time, String region, String lang) {
        this.time = time;
        this.region = region;
        this.lang = lang;
    }

    @Override
    public String toString() {
        return toJson();
    }

    public String toJson() {
        return GsonUtils.getLocalGson().toJson(this);
    }

    public static TimeTick fromJson(String jsonStr) {
        return GsonUtils.getLocalGson().fromJson(jsonStr, TimeTick.class);
    }
}
