/*
 * Holds one news entry as public fields, with its label and related tickers as nested types.
 */
package com.talvidor.finance.information.common.newscard;

import java.util.ArrayList;
import java.util.List;

public class NewsModel {

    public static final int NEWS_CARD_TYPE = 2;

    public Integer id;
    public String mainPic;
    public String title;
    public String summary;
    public String sourceName;
    public String sourceIcon;
    public String newsUrl;
    public String newsTime;
    public NewsLabel newsLabel;
    /**
     * Starts as an empty list, so readers need no null check unless it is replaced.
     */
    public List<NewsTickerTuple> tickers = new ArrayList<>();

    public static class NewsLabel {
        public Integer id;
        public String name;
    }

    /**
     * Not static, so each tuple needs an enclosing NewsModel instance, unlike NewsLabel.
     */
    public class NewsTickerTuple {
        public String tickerId;
        public String tickerName;
        public String tickerSymbol;
        public String tickerType;
        public String changeRatio;
    }
}
