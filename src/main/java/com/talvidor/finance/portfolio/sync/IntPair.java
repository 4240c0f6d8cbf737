/*
 * Immutable holder for two ints, from and to.
 */
package com.talvidor.finance.portfolio.sync;

public class IntPair {
    public final int from;
    public final int to;

    public IntPair(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
