/*
 * Mutable data holder for one stock row in the interest picker. It is built through a
 * twelve-argument constructor, read by InterestedStocksAdapter, and toggled through its selected
 * flag by SelectionClickListener. Each field has a getter and setter, and type, sortOrder and
 * market are also public. selected starts false and extraText starts null, because the constructor
 * sets neither.
 */
package com.talvidor.finance.userguide.interestedstocks;

import java.util.List;

/**
 * Stock 实例对象
 */
public class StockItem {
    private String symbol;
    private String name;
    private String code;
    private String adText;
    private String logoUrl;
    /**
     * Boxed, so it may be null, unlike the int fields, which default to zero.
     */
    private Integer categoryId;
    private boolean selected;
    //数字标记
    private int markType;
    /**
     * The adapter parses each entry with Integer.parseInt as a drawable resource id, so the
     * entries must be numeric strings.
     */
    private List<String> iconIds;
    public int type;
    public Integer sortOrder;
    public String market;
    private String remark;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * The adapter shows this value upper-cased as the exchange label, so it must be non-null when
     * bound.
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StockItem(String symbol,
                     String name,
                     String code,
                     String adText,
                     String logoUrl,
                     int markType,
                     List<String> iconIds,
                     Integer categoryId,
                     String market,
                     int type,
                     Integer sortOrder,
                     String remark) {
        this.symbol = symbol;
        this.name = name;
        // Upper-cased once here, so a null code throws; setCode later stores its argument
        // unchanged.
        this.code = code.toUpperCase();
        this.adText = adText;
        this.markType = markType;
        this.iconIds = iconIds;
        this.categoryId = categoryId;
        this.logoUrl = logoUrl;
        this.market = market;
        this.type = type;
        this.sortOrder = sortOrder;
        this.remark = remark;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * The adapter hands this value to Picasso as the row image's drawable resource id.
     */
    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also the value the picker stores in and removes from selectedIds.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    private String extraText;

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public List<String> getIconIds() {
        return iconIds;
    }

    public void setIconIds(List<String> iconIds) {
        this.iconIds = iconIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
