/*
 * Wraps one news entry as an id, a list type and its raw JSON body, leaving the parsing of the
 * body to the reader.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 基础新闻实体类（从服务器获取资讯数据）
 */
public class NewsBase {

    public String innerId; //id

    public Integer type; //新闻列表类型

    public JsonElement body; //原始内容

    /**************假数据***************/
    //假数据
    public static NewsBase getTestNewsBase(int type){
        NewsBase item = new NewsBase();
        item.innerId = "0";
        item.type = 3;
        String newsData = "{\"id\":\"1\", \"mainPic\":\"1\",\"regionId\":\"1\",\"sourceName\":\"1\",\"title\":\"1\", \"url\":\"1\"}";

        Gson gson = new Gson();
        JsonObject newsData_JSON = gson.fromJson(newsData, JsonObject.class);
        item.body = newsData_JSON;
        return item;
    }
}
