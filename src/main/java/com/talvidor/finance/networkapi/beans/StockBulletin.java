/*
 * Holds one bulletin entry: its numeric id, title and publish date string.
 */
package com.talvidor.finance.networkapi.beans;

public class StockBulletin {
    public int id;        //公告id
    public String bullTitle; //公告标题
    public String publishDate; // 日期
}
