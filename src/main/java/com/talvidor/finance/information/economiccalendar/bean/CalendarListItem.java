/*
 * Holds one calendar list entry with its ticker id, labels, region and exchange code, all set in
 * the constructor.
 */
package com.talvidor.finance.information.economiccalendar.bean;

/**
 * One row of a calendar card, copied from an EconomicCalendarDetail: the ticker it names (when it
 * names one), the text shown and the region whose flag is drawn beside it.
 */
public class CalendarListItem {
    /**
     * Null when the entry names no ticker; then a tap opens nothing.
     */
    public Integer tickerId;
    private String name;
    private String symbol;
    private String description;
    /**
     * Public and mutable, unlike name, symbol and description, which are set only in the
     * constructor.
     */
    public String regionIsoCode;
    /**
     * Has no getter, so callers read the field directly.
     */
    public String exchangeCode;

    public CalendarListItem(Integer tickerId, String name, String symbol, String description,
                            String regionIsoCode, String exchangeCode) {
        this.tickerId = tickerId;
        this.name = name;
        this.symbol = symbol;
        this.description = description;
        this.regionIsoCode = regionIsoCode;
        this.exchangeCode = exchangeCode;
    }

    public Integer getTickerId() {
        return tickerId;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDescription() {
        return description;
    }

    public String getRegionIsoCode() {
        return regionIsoCode;
    }
}
