package com.talvidor.finance.networkapi.beans;

/**
 * Net values are ints here, unlike the string amounts elsewhere.
 */
public class FundHistory {
    public String date;
    public int unitNet;
    public int hisNet;
    public int applies;   // 申购状态 0不能申购 1可申购 2限额申
}
