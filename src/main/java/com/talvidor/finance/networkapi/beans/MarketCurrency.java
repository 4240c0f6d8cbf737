/*
 * Plain value object for a currency. Only the name can change after construction, and toString
 * prints all three fields.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * A currency the app can convert between: its id, display name and symbol (e.g. "USD").
 */
public class MarketCurrency {
    public Integer id;
    public String name;
    public String symbol;

    /**
     * Takes a primitive int, so an object built through this constructor always has a non-null id
     * after autoboxing.
     */
    public MarketCurrency(int id, String name, String symbol) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
    }

    /**
     * Null when the server entry carries no id.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return "MarketCurrency{id=" + id + ", name=" + name + ", symbol=" + symbol + "}";
    }
}
