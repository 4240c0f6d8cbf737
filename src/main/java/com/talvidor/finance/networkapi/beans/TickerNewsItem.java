/*
 * Holds one news entry for a ticker, with its source, links and main picture.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * 标的新闻内容
 */
public class TickerNewsItem {
    public int id;
    public String newsTime;      //新闻发表时间
    public String title;
    public String summary;     //摘要
    public String sourceIcon;  //来源小图标
    public String sourceName;  //来源名字
    public String newsUrl;
    public String mainPic;
}
