/*
 * Base response holding an integer code that has a getter but no setter and is set in no
 * constructor, so only Gson's reflection fills it.
 */
package com.talvidor.finance.willremove.entity;

public class UstockNetworkResponse {
    /**
     * 错误码
     */
    private int code;

    public int getCode() {
        return code;
    }
}
