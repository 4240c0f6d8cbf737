/*
 * Holds an integer filter code and an integer sort code, both starting at 0. Each real change is
 * reported to a single optional listener, with a ChangeType saying which of the two moved.
 */
package com.talvidor.finance.portfolio.filter;

public class FilterSortState {

    public interface OnChangeListener {
        void onChanged(FilterSortState state, ChangeType type);
    }

    public enum ChangeType {
        Filter, Sort
    }

    private static final int DEFAULT_FILTER = 0;
    private static final int DEFAULT_SORT = 0;

    private int filterType = DEFAULT_FILTER;
    private int sortType = DEFAULT_SORT;
    private OnChangeListener listener;

    public final int getFilter() { return filterType; }

    /**
     * Setting the current value again is a no-op with no callback; for example, calling
     * setFilter(3) twice notifies only once.
     */
    public void setFilter(int filter) {
        if (filterType != filter) {
            filterType = filter;
            notifyChanged(ChangeType.Filter);
        }
    }

    public final int getSort() { return sortType; }

    public void setSort(int sort) {
        if (sortType != sort) {
            sortType = sort;
            notifyChanged(ChangeType.Sort);
        }
    }

    public boolean isFilterDefault() {
        return filterType == DEFAULT_FILTER;
    }

    public boolean isSortDefault() {
        return sortType == DEFAULT_SORT;
    }

    /**
     * True only while both codes are still 0.
     */
    public boolean isDefault() {
        return isFilterDefault() && isSortDefault();
    }

    public void setListener(OnChangeListener changeListener) {
        listener = changeListener;
    }

    /**
     * A null listener just means changes go unreported.
     */
    private void notifyChanged(ChangeType type) {
        if (listener != null) {
            listener.onChanged(this, type);
        }
    }
}
