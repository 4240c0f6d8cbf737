/*
 * id has package access, unlike the public value and name.
 */
package com.talvidor.finance.networkapi.beans;

public class FundTabTuple {
    int id;
    public String value;
    public String name;
}
