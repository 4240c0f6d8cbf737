/*
 * Immutable holder whose public fields are set once by the constructor.
 */
package com.talvidor.finance.views.model;

/**
 * One bar of a simple bar chart: its signed value (null for an empty slot), the label shown at the
 * bar's end, the category shown under the axis and the bar colour.
 */
public class BarData {
    public final Double value;
    public final String valueLabel;
    public final String category;
    public final int color;

    public BarData(Double value, String valueLabel, String category, int color) {
        this.value = value;
        this.valueLabel = valueLabel;
        this.category = category;
        this.color = color;
    }
}
