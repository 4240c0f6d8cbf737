package com.talvidor.finance.networkapi.beans;

/**
 * 新股
 */
public class IPOStock {
    //公司名称
    public String name = "test";
    //股票名称
    public String symbol = "test";
    //申购日期
    public String issueDate = "test";
    //发行价格
    public String issuePrice = "test";
    //发行市盈率
    public String priceEarningRatio = "test";
    //申购限额 万股
    public String applicationUpperLimit = "test";
    //中签比率 %
    public String successRate = "test";
    //交易所代码
    public String exchangeId = "test";

}
