/*
 * One row of the currency list: a label carrying the symbol in parentheses, plus a code.
 */
package com.talvidor.finance.market.foreignexchange.converter;

public class CurrencyItem {
    public String displayName;
    public String code;
}
