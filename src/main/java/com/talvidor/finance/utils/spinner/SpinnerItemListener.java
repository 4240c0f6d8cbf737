package com.talvidor.finance.utils.spinner;

/**
 * Told which entry of a SpinnerPopup was picked; a popup closed without a pick reports nothing.
 */
public interface SpinnerItemListener {
    void onSpinnerItemClicked(SpinnerItem item);
}
