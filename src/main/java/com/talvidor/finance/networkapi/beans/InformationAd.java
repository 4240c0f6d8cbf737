/*
 * An ad item in the information feed, with its link, image, title, summary and sort order.
 */
package com.talvidor.finance.networkapi.beans;

public class InformationAd {
    public String id ;
    public String regionId;
    public String url;
    public String sorting; //排序
    public String sourceName;
    public String mainPic;
    public String title;
    public String summary;
}
