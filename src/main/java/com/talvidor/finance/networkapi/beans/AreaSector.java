package com.talvidor.finance.networkapi.beans;

/**
 * Per-region rise, flat and fall counts, kept as strings.
 */
public class AreaSector {
    public Integer id; /* 区域id */
    /**
     * Defaults to "CN" until a value is assigned.
     */
    public String name = "CN"; /* 名称 */
    public String code;/* 区域代码 */
    public String upNumber;/* 上涨股票数量 */
    public String flatNumber;/* 平盘股票数量 */
    public String downNumber;/* 下跌股票数量 */
}
