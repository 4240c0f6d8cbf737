/*
 * Serializes a TickerTradingItemBase two ways. toRemoteJson must give price as a bare string and
 * leave out mIsEdit, while GsonUtils.toJson must keep mIsEdit.
 */
package com.talvidor.finance.willremove.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;

import org.junit.Test;

/** What is sent to the server holds only the exposed fields; what is stored locally holds all. */
public class GsonUtilsTest {

    @Test
    public void remoteJsonKeepsOnlyExposedFieldsAsBareValues() {
        TickerTradingItemBase trade = new TickerTradingItemBase();
        trade.price.set("12.5");
        JsonObject remote = new JsonParser().parse(trade.toRemoteJson()).getAsJsonObject();
        // getAsString throws on a JSON object, so this also proves the price's holder was written
        // as its bare value.
        assertEquals("12.5", remote.get("price").getAsString());
        assertFalse(remote.has("mIsEdit"));
        JsonObject local = new JsonParser().parse(GsonUtils.toJson(trade)).getAsJsonObject();
        assertTrue(local.has("mIsEdit"));
    }
}
