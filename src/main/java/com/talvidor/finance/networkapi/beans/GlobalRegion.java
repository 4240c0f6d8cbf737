/*
 * A region record: name, calling code, ISO code, main currency id, time difference, delete flag
 * and timestamps.
 */
package com.talvidor.finance.networkapi.beans;

public class GlobalRegion {

    public Integer id;
    public String name;
    public String remark;
    public String countryCallingCode;
    public String isoCode;
    public int mainCurrencyId;
    public String timediff;
    public boolean del;
    public String createTime;
    public String updateTime;

    @Override
    public String toString() {
        // Lists every field in declared order; string fields are wrapped in single quotes, while
        // numbers and the flag are not. For example, a region with id 1 and isoCode CN gives
        // "GlobalRegion{id=1, ..., isoCode='CN', ...}". Null strings print as 'null'.
        return "GlobalRegion{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", countryCallingCode='" + countryCallingCode + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", mainCurrencyId=" + mainCurrencyId +
                ", timediff='" + timediff + '\'' +
                ", del=" + del +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
