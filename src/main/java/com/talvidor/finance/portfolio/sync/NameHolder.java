/*
 * An immutable holder for a single name string, set once in the constructor.
 */
package com.talvidor.finance.portfolio.sync;

public class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
