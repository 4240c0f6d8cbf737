/*
 * A rate from a source to a target currency, named by id, name and code; BigDecimal keeps exact
 * decimal digits.
 */
package com.talvidor.finance.networkapi.beans;

import java.math.BigDecimal;

/**
 * desc: 最原始的列表
 */
public class MarketForeignExchangeRate {

    public Integer sourceId;
    public Integer targetId;
    public String sourceName;
    public String targetName;
    public String sourceCode;
    public String targetCode;
    public BigDecimal value;
}
