/*
 * Holds one message's dates, text, type and status values; data stays a raw Gson JsonElement, so
 * its shape is left to whoever reads it.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.JsonElement;

import java.util.Date;

public class Message {

    public Date createTime;

    public Date expiryDate;

    public Date updateTime;

    public String content;

    public String title;

    public String id;

    public Integer type;
    
    public Boolean del;

    public int readStatus;

    public int action;

    public int url;

    public JsonElement data;
}
