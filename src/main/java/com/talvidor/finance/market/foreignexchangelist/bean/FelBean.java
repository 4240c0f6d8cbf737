/*
 * Holds one currency-list row: a display name, a symbol, a list id and a currency id. They are set
 * together by the constructor or one at a time by the setters, and toString prints all four.
 */
package com.talvidor.finance.market.foreignexchangelist.bean;

public class FelBean {

    private String felName;
    private String symbol;
    /**
     * Boxed, so it can be null, unlike currency_list_id, which is a primitive int and is 0 until
     * set.
     */
    private Integer currencyId;

    @Override
    public String toString() {
        return "FELBean{" +
                "felName='" + felName + '\'' +
                ", symbol='" + symbol + '\'' +
                ", currency_list_id=" + currency_list_id +
                ", currencyId=" + currencyId +
                '}';
    }

    public int getCurrencyListId() {
        return currency_list_id;
    }

    public void setCurrencyListId(int currency_list_id) {
        this.currency_list_id = currency_list_id;
    }

    private int currency_list_id;

    /**
     * The list id comes first here, although it is declared last among the fields, so check
     * argument order at call sites.
     */
    public FelBean(int currency_list_id,String felName,String symbol,Integer currencyId) {
        this.felName = felName;
        this.symbol = symbol;
        this.currency_list_id = currency_list_id;
        this.currencyId = currencyId;
    }

    public String getFelName() {
        return felName;
    }

    public void setFelName(String felName) {
        this.felName = felName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }
    public Integer getCurrencyId() {
        return currencyId;
    }
}
