package com.talvidor.finance.networkapi.beans;

// 时区
public class TimeZone {
    /**
     * rawOffset and dstsavings units come from the server.
     */
    public String id;          //id 唯一标识
    public Integer rawOffset;  //时差
    public String displayName; //名称
    public Integer dstsavings; //夏令时
}
