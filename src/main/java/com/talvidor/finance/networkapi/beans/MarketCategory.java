/*
 * A market category of tickers with id, name and type. The two static helpers build sample
 * categories filled with test ticker tuples.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class MarketCategory {
    /**
     * 分类的id
     */
    public String id;
    /**
     * 股票的分类
     */
    public String name;
    /**
     * ticker 的 tuple 列表
     */
    public ArrayList<TickerTuple> tickerTupleArrayList;
    /**
     * 类型
     */
    public String type;

    // 用于测试
    public static MarketCategory getTestMarketCategory(String id, String name) {
        // Builds a category with five test tuples, each from its own call to
        // TickerTuple.getTestTickTuple; type stays null.
        MarketCategory category = new MarketCategory();
        category.id = id;
        category.name = name;
        category.tickerTupleArrayList = new ArrayList<>();
        category.tickerTupleArrayList.add(TickerTuple.getTestTickTuple());
        category.tickerTupleArrayList.add(TickerTuple.getTestTickTuple());
        category.tickerTupleArrayList.add(TickerTuple.getTestTickTuple());
        category.tickerTupleArrayList.add(TickerTuple.getTestTickTuple());
        category.tickerTupleArrayList.add(TickerTuple.getTestTickTuple());
        return category;
    }

    // 用于测试
    public static MarketCategory getTestMarketCategory(String id, String name, int number) {
        // Same as above, but with number tuples instead of five.
        MarketCategory category = new MarketCategory();
        category.id = id;
        category.name = name;
        category.tickerTupleArrayList = new ArrayList<>();
        // Zero or a negative number leaves the list empty.
        for (int i = 0; i < number; i++) {
            category.tickerTupleArrayList.add(TickerTuple.getTestTickTuple());
        }
        return category;
    }

}
