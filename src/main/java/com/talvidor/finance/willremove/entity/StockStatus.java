/*
 * Maps one-character status codes to enum constants and answers simple is-state queries.
 * fromStatusString reads only the first character and scans the constants in declaration order.
 * Null, empty or unmatched input falls back to PAUSED rather than failing.
 */
package com.talvidor.finance.willremove.entity;

@KeepFields
public enum StockStatus {
    /**
     * 交易前准备
     */
    START('S'),
    /**
     * 盘前交易（美股专用）
     */
    W('W'),
    /**
     * 集合竞价
     */
    CALL('C'),
    /**
     * 连续交易
     */
    TRADE('T'),
    /**
     * 休市
     */
    F('F'),
    /**
     * 盘后交易（美股专用）
     */
    A('A'),
    /**
     * 收盘集合竞价（港股专用）
     */
    M('M'),
    /**
     * 午间休市
     */
    BREAK('B'),
    /**
     * 收盘
     */
    END('E'),
    /**
     * 停牌
     */
    PAUSED('P'),
    /**
     * 熔断（港股专用）
     */
    FUSED('N');

    /**
     * This character is matched against the first character of incoming status strings.
     */
    private final char statusChar;

    StockStatus(char statusChar) {
        this.statusChar = statusChar;
    }

    public boolean isPaused() {
        return this == PAUSED;
    }

    public boolean isCall() {
        return this == CALL;
    }

    public boolean isStart() {
        return this == START;
    }

    public boolean isTrade() {
        return this == TRADE;
    }

    /**
     * Only the first character counts and matching is case-sensitive: "TRADE" gives TRADE, "t"
     * gives PAUSED, and "" gives PAUSED.
     */
    public static StockStatus fromStatusString(String statusStr) {
        if (statusStr == null || statusStr.length() < 1) {
            return PAUSED;
        }
        // The codes are all distinct, so at most one constant can match and the order of the scan
        // does not change the result.
        for (StockStatus status : StockStatus.values()) {
            if (status.statusChar == statusStr.charAt(0)) {
                return status;
            }
        }
        return PAUSED;
    }
}
