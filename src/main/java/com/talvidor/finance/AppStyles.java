/*
 * Holds the int arrays of attribute ids that the views pass to obtainStyledAttributes; a view
 * reads each attribute at the index noted on its array.
 */
package com.talvidor.finance;

import com.talvidor.finance.views.FinanceViewResources;

/**
 * Attribute arrays that the stock header boards and the search list read with
 * obtainStyledAttributes; each array is sorted by attribute id, as that call needs.
 */
public final class AppStyles {

    public static final class styleable {
        /** Index 0: centre spacing (dimension). */
        public static final int[] StockHeaderGridBoard = FinanceViewResources.Styleable.StockHeaderGridBoard;
    }

    /**
     * The order of ids in AskBidBoard fixes the indexes a reader uses, so a new id must keep the
     * sort.
     */
    public static final class StockHeaderStyles {
        /** Index 0: text size (dimension); 1: centre spacing weight; 2: row spacing weight (floats). */
        public static final int[] AskBidBoard = {R.attr.textSize, R.attr.centerSpacingWeight, R.attr.rowSpacingWeight};
        /** Index 0: the height limit. */
        public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    }
}
