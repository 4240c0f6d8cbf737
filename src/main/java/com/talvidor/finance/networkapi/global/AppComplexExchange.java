/*
 * Describes one market: region id and region object, code, name, time zone, id, and the open and
 * close strings for the morning and afternoon sessions.
 */
package com.talvidor.finance.networkapi.global;

public class AppComplexExchange {
    //国家地区(大陆、港股、美股、美期)；
    public Integer regionId;
    public String code;//市场代码
    public String name;//市场名称
    public String timeZone; //时区
    public AppRegion appRegion;
    public Integer id;
    public String amOpen;
    public String amClose;
    public String pmOpen;
    public String pmClose;
}
