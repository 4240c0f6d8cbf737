/*
 * Immutable period values; for example, operating 5, investing -3 and financing 2 give getMax 5
 * and getMin -3.
 */
package com.talvidor.finance.views.model;

/**
 * One period of the cash flow line chart: operating, investing and financing cash flow.
 */
public class CashFlowUnit {
    public final double operating;
    public final double investing;
    public final double financing;
    public final String label;

    public CashFlowUnit(double operating, double investing, double financing, String label) {
        this.operating = operating;
        this.investing = investing;
        this.financing = financing;
        this.label = label;
    }

    /**
     * Copies field by field, and the label String is shared.
     */
    public CashFlowUnit(CashFlowUnit unit) {
        this(unit.operating, unit.investing, unit.financing, unit.label);
    }

    public double getMax() {
        return Math.max(operating, Math.max(investing, financing));
    }

    public double getMin() {
        return Math.min(operating, Math.min(investing, financing));
    }
}
