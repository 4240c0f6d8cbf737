/*
 * Describes one region by id, name, ISO code, calling code and main currency id.
 */
package com.talvidor.finance.networkapi.beans;

public class Region {
    public String id;
    public String countryCallingCode;
    public String name;
    public String isoCode;
    public String mainCurrencyId;
}
