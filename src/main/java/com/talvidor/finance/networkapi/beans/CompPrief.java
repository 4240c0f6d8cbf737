/*
 * Holds a fund company's name, read back through getName.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * The fund company of FundBrief.companyDet.
 */
public class CompPrief {
    public String name;

    public String getName() {
        return name;
    }
}
