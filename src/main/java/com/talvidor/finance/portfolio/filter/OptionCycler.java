/*
 * Steps the inherited sort code through fixed cycles. nextSort walks the price cycle with its own
 * index. cycleSortForMode walks the gain cycle or the value cycle, picked by the enabled flag,
 * with a shared cycleIndex; every step goes through setSort, so only actual changes reach the
 * listener.
 */
package com.talvidor.finance.portfolio.filter;

/**
 * Manages Portfolio Holding List (Sort & Filter) Options
 */
public class OptionCycler extends FilterSortState {

    public static final int OPTION_NONE = 0;
    public static final int OPTION_PRICE_ASC = 1;
    public static final int OPTION_PRICE_DESC = 2;
    public static final int OPTION_VALUE_ASC = 3;
    public static final int OPTION_VALUE_DESC = 4;
    public static final int OPTION_GAIN_ASC = 5;
    public static final int OPTION_GAIN_DESC = 6;

    private boolean enabled;
    private int[] sortCycle = {OPTION_NONE, OPTION_PRICE_DESC, OPTION_PRICE_ASC};
    private int[] cycleOff = {OPTION_NONE, OPTION_VALUE_DESC, OPTION_VALUE_ASC};
    private int[] cycleOn = {OPTION_NONE, OPTION_GAIN_DESC, OPTION_GAIN_ASC};
    private int sortIndex = 0;
    /**
     * cycleIndex is shared by the gain and value cycles, so switching mode keeps the position: at
     * index 1 with enabled false the sort is OPTION_VALUE_DESC, and setEnabled(true) makes it
     * OPTION_GAIN_DESC.
     */
    private int cycleIndex = 0;

    public OptionCycler(boolean enabled) {
        this.enabled = enabled;
    }

    public void nextSort() {
        // The pre-increment moves off NONE first: starting from index 0, calls give PRICE_DESC,
        // then PRICE_ASC, then 3 % 3 = 0 returns NONE.
        setSort(sortCycle[wrapIndex(++sortIndex, sortCycle)]);
    }

    public void cycleSortForMode() {
        applySortCycle(enabled ? cycleOn : cycleOff);
    }

    private void applySortCycle(int[] cycle) {
        setSort(cycle[wrapIndex(++cycleIndex, cycle)]);
    }

    private int wrapIndex(int index, int[] cycle) {
        return index % cycle.length;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            int[] cycle = this.enabled ? cycleOn : cycleOff;
            setSort(cycle[wrapIndex(cycleIndex, cycle)]);
        }
    }
}
