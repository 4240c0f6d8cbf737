/*
 * Mutable flag stored in a view tag and flipped on each tap.
 */
package com.talvidor.finance.stocks.brief;

public class ExpandState {

    public boolean expanded = true;

    public ExpandState(){

    }
}
