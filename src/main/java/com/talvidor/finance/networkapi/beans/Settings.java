package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

/**
 * Settings sent to and read from the server; all fields are boxed so an unset value stays null
 * rather than zero.
 */
public class Settings {

    /**
     * user's language {ZH_CHS|ZH_CHT|EN}
     */
    @Expose
    public String language;
    /**
     * region id
     */
    @Expose
    public Integer regionId;
    /**
     * user's pin code
     */
    @Expose
    public String pinCode;
    /**
     * user's lock interval
     */
    @Expose
    public Integer lockInterval;
    /**
     * theme {0:defalut,1:black}
     */
    @Expose
    public Integer theme;
    /**
     * incremental / decreasing colors {0:Red:Increased-Green:Falling,1:Red:Falling-green:Increased}
     */
    @Expose
    public Integer increDecreColor;
    /**
     * kdata {0:off,1:on}
     */
    @Expose
    public Integer kdata;
    /**
     * portfolio index display {-1:off,index tickerId:on}
     */
    @Expose
    public Integer portfolioIndexDisplay;
    /**
     * portfolio display
     */
    @Expose
    public Integer portfolioDisplayMode;
    /**
     * portfolio holdings display {0:off,1:on}
     */
    @Expose
    public Integer portfolioHoldingsDisplay;
    /**
     * portfolio item name newline {0;off,1:on}
     */
    @Expose
    public Integer portfolioNameNewline;
    /**
     * ticker price reminder
     */
    @Expose
    public Integer tickerPriceRemind;
    /**
     * order deal reminder
     */
    @Expose
    public Integer orderDealRemind;
    /**
     * shock {0:off,1:on}
     */
    @Expose
    public Integer shock;
    /**
     * portfolio bulletin {0:off;1:on}
     */
    @Expose
    public Integer portfolioBulletin;
    /**
     * hot news {0:off;1:on}
     */
    @Expose
    public Integer hotNews;
    /**
     * refresh frequency
     */
    @Expose
    public Integer refreshFrequency;
    /**
     * font size {S:Small,M:Med,L:Large}
     */
    @Expose
    public String fontSize;
    /**
     * special market {0:SHA,1:SHE,2:HKH,3:US}
     */
    @Expose
    public String focusMarketId;

    /**
     * Kept as a string exactly as received; no date parsing is done here.
     */
    @Expose
    public String languageUpdateTime;

    @Expose
    public String operateTime;

    @Expose
    public Region region;
}
