/*
 * Holds one news article's id, title, time, source, picture, link, summary, optional label and
 * related tickers.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;
import java.util.List;

/**
 *新闻实体类
 */
public class NewsItem{

    public Integer id; //新闻id

    public String title; //新闻标题

    public String newsTime; //新闻发布日期

    public String sourceIcon; //新闻出处图标

    public String sourceName; //新闻出处名称

    public String mainPic; //新闻主图

    public String newsUrl; //新闻链接地址

    public String summary; //新闻摘要

    /**
     * Starts as an empty list, so readers can iterate it without a null check unless something
     * assigns null.
     */
    public List<NewsTickerTuple> tickers = new ArrayList<>(); //关联的股票

    public NewsLabel newsLabel; //标签

    public static class NewsLabel {
        public Integer id;
        public String name;
        public NewsLabel() {
        }
    }


    /**
     * Returns a blank item in which every field is null except the empty tickers list.
     */
    public static NewsItem getTestNewsItem(){
        return new NewsItem();
    }

}
