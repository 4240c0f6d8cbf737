/*
 * Holds two shared dash string constants, a double dash and a single dash.
 */
package com.talvidor.finance.portfolio.constants;

public class Placeholders {
    public static final String DOUBLE_DASH = "--";
    public static final String DASH = "-";
}
