/*
 * Holds three decimal change values as observable fields and maps each one to a display color
 * through ResourceManager. The getters all delegate to colorOf, so changing that one method
 * recolors all three.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.ObservableField;

import com.talvidor.finance.widget.ResourceManager;

import java.math.BigDecimal;

public class ChangeColorModel {

    private ResourceManager colorHelper = ResourceManager.getInstance();
    public ObservableField<BigDecimal> changeAmount = new ObservableField<>();
    public ObservableField<BigDecimal> changePercent = new ObservableField<>();
    public ObservableField<BigDecimal> price = new ObservableField<>();

    public ChangeColorModel(){

    }

    public int changeAmountColor(){
        return colorOf(changeAmount.get());
    }

    public int changePercentColor(){
        return colorOf(changePercent.get());
    }

    public int priceColor(){
        return colorOf(price.get());
    }

    /**
     * The check runs on doubleValue, so 0.00 counts as zero. Null gives the empty-value color,
     * zero the reverse secondary text color, -0.5 getFallChangeColor(false) and 1.2
     * getFallChangeColor(true).
     */
    public int colorOf(BigDecimal value){
        if (value == null) {
            return colorHelper.getEmptyValueColor();
        } else if (value.doubleValue() == 0) {
            return colorHelper.getReverseSecondaryTextColor();
        } else if (value.doubleValue() < 0) {
            return colorHelper.getFallChangeColor(false);
        }
        return colorHelper.getFallChangeColor(true);
    }
}
