/*
 * An executive's name and the position they hold.
 */
package com.talvidor.finance.networkapi.beans;

public class Executive {
    public String name;
    public String position;
}
