/*
 * Describes one fund theme by id, name, description and change ratio, with its member funds held
 * as MarketFund entries.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

/**
 * 基金ATA接口
 */
public class MarketFundTheme {

    public String name;

    public String description;

    public Integer id;

    public String changeRatio;

    public ArrayList<MarketFund> tickerTuple;
}
