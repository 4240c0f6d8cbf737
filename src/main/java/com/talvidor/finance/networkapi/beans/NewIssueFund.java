/*
 * Holds one newly issued fund's name, region, type, fee, subscription window and minimum amount,
 * all as unparsed strings.
 */
package com.talvidor.finance.networkapi.beans;

/**
 *  新股速递
 */
public class NewIssueFund {

    public String fundName;                 //基金名称

    public String regionIsoCode;

    public String fundType;                 //基金类型

    public String feeInPercent;             //申购费用

    public String subscribleStartDate;      //申购开始时间

    public String subscribleEndDate;        //申购结束时间

    public String subscrileStartAmount;     //最低申购
}
