/*
 * Serializable country or region record with id, name, ISO code, calling code and main currency
 * id.
 */
package com.talvidor.finance.networkapi.global;

import java.io.Serializable;

/**
 * Describe: 国家地区ID数据类;
 */
public class AppRegion implements Serializable {
    public Integer id;
    public String name; //国家名；
    public String isoCode; //国家代码；中国 ：CN
    public String countryCallingCode;//86
    public Integer mainCurrencyId;  ///货币ID
}
