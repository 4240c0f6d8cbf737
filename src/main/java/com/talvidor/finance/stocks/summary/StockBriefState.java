/*
 * Holds the view model bound to the summary layout: the loaded brief as an observable field, and a
 * change rate mapped to a display color.
 */
package com.talvidor.finance.stocks.summary;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.StockBriefNew;
import com.talvidor.finance.widget.ResourceManager;

import java.math.BigDecimal;

/**
 * 股票简述（概述）
 */

public class StockBriefState {
    public ObservableField<StockBriefNew> brief = new ObservableField<>();
    private ResourceManager colorPalette = ResourceManager.getInstance();
    public ObservableField<BigDecimal> changeRate = new ObservableField<>();

    public int changeColor() {
         BigDecimal newValue = changeRate.get();
        if (newValue == null) return colorPalette.getEmptyValueColor();
        // Null gives the empty-value color and zero, judged by doubleValue, the secondary text
        // color. A negative value gives getFallChangeColor(false) and a positive one
        // getFallChangeColor(true).
        return newValue.doubleValue() == 0 ?
                colorPalette.getReverseSecondaryTextColor() :
                (newValue.doubleValue() < 0 ?
                        colorPalette.getFallChangeColor(false) :
                        colorPalette.getFallChangeColor(true));
    }

    public boolean hasBonus(){
        // True only for a brief with a bonus list of at least one entry; StockBriefListener hides
        // the dividend card otherwise.
        return brief != null && brief.get().bonus != null && brief.get().bonus.size()>0;
    }

}
