/*
 * Maps the JSON strings "0", "1" and "2" to stock, index and sector through @SerializedName; these
 * codes differ from TickerTuple's int type, where 2 means stock.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.SerializedName;
import com.talvidor.finance.willremove.entity.KeepFields;

@KeepFields
public enum TickerType {
    @SerializedName("0")
    STOCK,
    @SerializedName("1")
    INDEX,
    @SerializedName("2")
    SECTOR;

    public boolean isStock() {
        return this == STOCK;
    }

    public boolean isIndex() {
        return this == INDEX;
    }

    public boolean isSector() {
        return this == SECTOR;
    }
}
