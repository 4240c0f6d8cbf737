/*
 * Holds one static, null-tolerant helper that takes a pull-to-refresh layout out of its refreshing
 * state when its view goes away.
 */
package com.talvidor.finance.common.util;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Helpers for pull-to-refresh layouts.
 */
public class SwipeRefreshUtils {

    /**
     * Stops a running refresh and its indicator animation, so a layout whose view is being
     * destroyed keeps no spinner (or its cached drawing) alive. A null layout is ignored.
     */
    public static void resetSwipeRefresh(SwipeRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        layout.setRefreshing(false);
        layout.destroyDrawingCache();
        layout.clearAnimation();
    }
}
