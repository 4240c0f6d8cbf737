/*
 * One detail item of a calendar entry, naming a ticker by id, symbol, exchange and region code.
 */
package com.talvidor.finance.networkapi.beans;

public class EconomicCalendarDetail {

    public Integer tickerId;

    public String name;
    public String symbol;
    public String description;
    public String exchangeCode;
    public String regionIsoCode;
}
