/*
 * Immutable, and both ratio and value are stored exactly as given.
 */
package com.talvidor.finance.views.model;

/**
 * One sector of a pie chart: its share of the whole (0..1), its colour and the signed value the
 * share was taken from.
 */
public class RatioData {
    public final double ratio;
    public final int color;
    public final double value;

    public RatioData(double ratio, int color, double value) {
        this.ratio = ratio;
        this.color = color;
        this.value = value;
    }
}
