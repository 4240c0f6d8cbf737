/*
 * Fields of an ad card, marked among information cards by type 3.
 */
package com.talvidor.finance.information.common.adcard;

public class AdModel {
    public static final int AD_CARD_TYPE = 3;

    public Integer id;
    public String title;
    public String mainPic;
    public String url;
    public String sourceName;
    public String regionId;
}
