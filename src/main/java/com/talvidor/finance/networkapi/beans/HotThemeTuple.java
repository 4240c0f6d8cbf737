/*
 * A hot theme's name, id and change ratio.
 */
package com.talvidor.finance.networkapi.beans;

public class HotThemeTuple {
    public String name;
    public String changeRatio;
    public Integer id;
}
