/*
 * Numeric codes "1" to "11" that name each push topic kind, used both in outgoing topic JSON and
 * to classify incoming types. The static predicates compare with equals on the constant's code, so
 * a null or unknown type returns false.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

public enum TopicType {
    /**
     * Register for market sector
     */
    MARKET_SECTOR("1"),
    /**
     * Register for market positive
     */
    MARKET_POSITIVE("2"),
    /**
     * Register for market decline
     */
    MARKET_DECLIE("3"),
    /**
     * Register for market turnover rate
     */
    MARKET_TURNOVER_RATE("4"),
    /**
     * Register for ticker data
     */
    TICKER("5"),
    /**
     * Register for ticker detail data
     */
    TICKER_DETAIL("6"),
    /**
     * Register for ticker deal details
     */
    TICKER_DEAL_DETAILS("7"),
    /**
     * Register for ticker market index
     */
    TICKER_MARKET_INDEX("8"),
    /**
     * Register for commodity
     */
    COMMODITY("9"),

    /**
     * Register for forex
     */
    FOREIGN_EXCHANGE("10"),
    /**
     * Register for market volume
     */
    MARKET_VOLUME("11");

    /**
     * Compared as a string, so "05" does not match TICKER's "5".
     */
    private final String mType;
    TopicType(String value) {
        mType = value;
    }

    public String getType() {
        return mType;
    }

    public static boolean isSectorType(String type) {
        return TopicType.MARKET_SECTOR.getType().equals(type);
    }

    public static boolean isTickerDetailType(String type) {
        return TopicType.TICKER_DETAIL.getType().equals(type);
    }

    /**
     * True for every code except 1, 6 and 7, which have their own checks: for example "5" gives
     * true and "6" gives false.
     */
    public static boolean isTickerTupleType(String type) {
        return TopicType.FOREIGN_EXCHANGE.getType().equals(type)
                || TopicType.COMMODITY.getType().equals(type)
                || TopicType.TICKER_MARKET_INDEX.getType().equals(type)
                || TopicType.TICKER.getType().equals(type)
                || TopicType.MARKET_DECLIE.getType().equals(type)
                || TopicType.MARKET_VOLUME.getType().equals(type)
                || TopicType.MARKET_POSITIVE.getType().equals(type)
                || TopicType.MARKET_TURNOVER_RATE.getType().equals(type);
    }

    public static boolean isTickerDealDetailsType(String type) {
        return TopicType.TICKER_DEAL_DETAILS.getType().equals(type);
    }
}
