/*
 * Adds the content string to the response code; like code, it can be set only by deserialization,
 * and subclass JSON includes it.
 */
package com.talvidor.finance.willremove.entity;

public class UstockSingleNetworkResponse extends UstockNetworkResponse {
    /**
     * 返回数据，——单个对象
     */
    private String content;

    public String getContent() {
        return content;
    }
}
