/*
 * Wraps one int index in a public field that is not final.
 */
package com.talvidor.finance.portfolio.events;

public class IndexEvent {
    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }

}
