/*
 * Holds a non-ETF fund's net value quote: change, cumulative and unit net value, its date, and the
 * three-month change ratio.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

public class AppNonETFData {
    /* 涨跌金额 */
    public String change;
    /* 涨跌幅 */
    public String changeRatio;
    /* 累计净值 */
    public String cumulativeNetValue;
    /* 净值日期 */
    public Date netDate;
    /* 单位净值 */
    public String netValue;
    /* 近三月 */
    public String threeMonthChangeRatio;
}
