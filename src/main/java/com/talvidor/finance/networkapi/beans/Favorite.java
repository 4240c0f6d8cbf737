package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

/**
 * 收藏
 */
public class Favorite {
    /**
     * 收藏ID
     */
    @Expose
    public Integer id;
    /**
     * 标题
     */
    @Expose
    public String title;
    /**
     * 摘要
     */
    @Expose
    public String summary;
    /**
     * 0-新闻；1-财报
     */
    @Expose
    public Integer type;
    /**
     * 参考 UUID（即 newsId 或 MQtreamID）
     */
    @Expose
    public String refUuid;
    /**
     * 新闻/财报链接地址
     */
    @Expose
    public String path;
    /**
     * 发表时间
     */
    @Expose
    public String publishTime;
    /**
     * 新闻地址
     */
    public String newsUrl;

}
