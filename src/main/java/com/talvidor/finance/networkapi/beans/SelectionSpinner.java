/*
 * Holds one selectable option's name, id and value.
 */
package com.talvidor.finance.networkapi.beans;

public class SelectionSpinner {
    public String name;
    public Integer id;
    public Integer value;
}
