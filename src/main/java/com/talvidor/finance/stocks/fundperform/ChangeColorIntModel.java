/*
 * Holds two integer change values as observable fields and picks a display color for each through
 * ResourceManager, treating an unset value as zero.
 */
package com.talvidor.finance.stocks.fundperform;

import android.databinding.ObservableField;

import com.talvidor.finance.widget.ResourceManager;

public class ChangeColorIntModel {

    private ResourceManager colorHelper = ResourceManager.getInstance();
    public ObservableField<Integer> changeValue = new ObservableField<>();
    public ObservableField<Integer> changeRate = new ObservableField<>();

    public ChangeColorIntModel() {

    }

    public int changeValueColor() {
        // An unset field returns null, which is shown with the neutral color.
        Integer value = changeValue.get();
        return colorOf(value == null ? 0 : value);
    }

    public int changeRateColor() {
        Integer rate = changeRate.get();
        return colorOf(rate == null ? 0 : rate);
    }

    /**
     * Unlike the decimal version, there is no separate null color here. For example, 0 gives the
     * reverse secondary text color, -3 gives getFallChangeColor(false) and 5 gives
     * getFallChangeColor(true).
     */
    public int colorOf(int value) {
        if (value == 0) {
            return colorHelper.getReverseSecondaryTextColor();
        } else if (value < 0) {
            return colorHelper.getFallChangeColor(false);
        }
        return colorHelper.getFallChangeColor(true);
    }
}
