/*
 * Declares only a listener, whose bounds arrive untyped, as Object.
 */
package com.talvidor.finance.widget;

/**
 * A control that selects a range between two values.
 */
public interface RangeWidget {

    interface RangeChangeListener {
        void onRangeChanged(RangeWidget rangeWidget, Object min, Object max);
    }
}
