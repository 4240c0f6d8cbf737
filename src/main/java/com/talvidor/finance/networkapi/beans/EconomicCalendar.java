package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

/**
 * 经济日历
 */
public class EconomicCalendar {
    //新股申购
    public ArrayList<IPOStock> purchasingList = new ArrayList<IPOStock>();
    //IPO上市
    public ArrayList<IPOStock> ipoList = new ArrayList<IPOStock>();
    //新股发行(基金)
    public ArrayList<IPOStock> issuingList = new ArrayList<IPOStock>();
    //基金分红
    public String issuingFunds = "test";
    //论财报
    public String earnings = "test";
    //经济数据
    public String economicData = "test";
    //暂停核准
    public String restWarn = "test";

}
