/*
 * Wraps a list of currency strings; the constructor keeps the given list reference itself, and the
 * getter returns that same list.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import java.util.ArrayList;

public class CurrencyList {
    public ArrayList<String> currencies;

    public CurrencyList(ArrayList<String> currencies) {
        this.currencies = currencies;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

}
