/*
 * An immutable holder for a single int position, set once in the constructor.
 */
package com.talvidor.finance.portfolio.sync;

public class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
