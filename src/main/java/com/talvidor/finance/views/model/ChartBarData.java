/*
 * Immutable unit whose ratio is computed once in the constructor; the copy constructor takes that
 * ratio over instead of recomputing it.
 */
package com.talvidor.finance.views.model;

/**
 * One unit of the grouped bar chart: a denominator bar (e.g. revenue or total assets), a numerator
 * bar (net income or total debt) and the ratio numerator / denominator drawn as a line.
 */
public class ChartBarData {
    public final double denominatorValue;
    public final double numeratorValue;
    public final String label;
    /**
     * numeratorValue / denominatorValue as a fraction; 0 when the unit is empty.
     */
    public final double ratio;

    public ChartBarData(double denominatorValue, double numeratorValue, String label) {
        this.denominatorValue = denominatorValue;
        this.numeratorValue = numeratorValue;
        this.label = label;
        // Example: numerator 20 over denominator 80 gives 0.25, and a zero denominator gives 0
        // instead of an infinity or NaN.
        this.ratio = denominatorValue == 0 ? 0 : numeratorValue / denominatorValue;
    }

    public ChartBarData(ChartBarData data) {
        this.denominatorValue = data.denominatorValue;
        this.numeratorValue = data.numeratorValue;
        this.label = data.label;
        this.ratio = data.ratio;
    }

    /**
     * A unit without a denominator has no ratio; it keeps its slot but draws nothing.
     */
    public boolean isEmpty() {
        return denominatorValue == 0;
    }

    /**
     * Both bars count, including negative ones: numerator -5 with denominator 80 gives a maximum
     * of 80 and a minimum of -5.
     */
    public double getMaxValue() {
        return Math.max(denominatorValue, numeratorValue);
    }

    public double getMinValue() {
        return Math.min(denominatorValue, numeratorValue);
    }
}
