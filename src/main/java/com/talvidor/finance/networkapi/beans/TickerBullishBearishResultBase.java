/*
 * Holds bullish and bearish percentages and the user's vote as ints.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * 看涨看空
 */
public class TickerBullishBearishResultBase {
    public int bullish;     //看涨百分比
    public int bearish;     //看空百分比
    public int userAction;  //0：未操作、1：看涨、2：看空
}
