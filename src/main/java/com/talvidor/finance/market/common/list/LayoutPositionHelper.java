/*
 * Finds adapter positions of the first and last partly or fully visible children of a
 * RecyclerView, for either scroll direction. create wraps a RecyclerView and captures its layout
 * manager once, so the layout manager must be set before create is called. Each find method scans
 * the attached children through findOneVisibleChild, which measures decorated edges against the
 * padded viewport, and returns -1 when no child qualifies.
 */
package com.talvidor.finance.market.common.list;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutPositionHelper {
    final RecyclerView recyclerView;
    final RecyclerView.LayoutManager layoutManager;

    LayoutPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static LayoutPositionHelper create(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        } else {
            return new LayoutPositionHelper(recyclerView);
        }
    }

    public int getItemCount() {
        // The only method that tolerates a missing layout manager; the find methods call into it
        // directly.
        return this.layoutManager == null ? 0 : this.layoutManager.getItemCount();
    }

    public int findFirstVisiblePosition() {
        View child = this.findOneVisibleChild(0, this.layoutManager.getChildCount(), false, true);
        return child == null ? -1 : this.recyclerView.getChildAdapterPosition(child);
    }

    public int findFirstCompletelyVisiblePosition() {
        View child = this.findOneVisibleChild(0, this.layoutManager.getChildCount(), true, false);
        return child == null ? -1 : this.recyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisiblePosition() {
        // Scans from the last child down to index 0; toIndex -1 is exclusive.
        View child = this.findOneVisibleChild(this.layoutManager.getChildCount() - 1, -1, false, true);
        return child != null ? this.recyclerView.getChildAdapterPosition(child) : -1;
    }

    public int findLastCompletelyVisiblePosition() {
        View child = this.findOneVisibleChild(this.layoutManager.getChildCount() - 1, -1, true, false);
        return child != null ? this.recyclerView.getChildAdapterPosition(child) : -1;
    }

    // Walks children from fromIndex towards toIndex and returns the first one inside the padded bounds.
    View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        // Picks the axis by scroll direction, so start and end are top and bottom for vertical
        // lists and left and right otherwise.
        if (this.layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(this.layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(this.layoutManager);
        }

        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        View view;
        for (view = null; fromIndex != toIndex; fromIndex += next) {
            View child = this.layoutManager.getChildAt(fromIndex);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            // Overlap test with the viewport: with start 0 and end 1000, a child spanning 950 to
            // 1100 passes here but fails the full-visibility check below.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    }

                    // Remembers the first partial child in scan order as a fallback, returned only
                    // when no child is fully visible.
                    if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        view = partiallyVisible;
        return view;
    }
}
