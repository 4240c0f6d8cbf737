/*
 * Bus event telling subscribers whether the stock header should be visible.
 */
package com.talvidor.finance.stocks;

public class StockHeaderVisibleEvent {
    public final boolean visible;

    public StockHeaderVisibleEvent(boolean s) {
        visible = s;
    }
}
