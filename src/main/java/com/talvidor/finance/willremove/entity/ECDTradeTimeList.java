/*
 * Wraps trade times in the inherited list and prints them as JSON. The constructor copies the
 * given elements, so later changes to the caller's list do not reach this object.
 */
package com.talvidor.finance.willremove.entity;

import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.List;

@KeepFields
public class ECDTradeTimeList extends EntityList<ECDTradeTime> {
    public ECDTradeTimeList(List<ECDTradeTime> tradeTimes) {
        // A null argument makes ArrayList.addAll throw NullPointerException.
        this.list.addAll(tradeTimes);
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
