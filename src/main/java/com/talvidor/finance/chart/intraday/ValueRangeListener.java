/*
 * Turns gesture release callbacks into crosshair state on the owning intraday chart. With a
 * coordinate it stores the touch point, turns the crosshair on and calls publishSelection. Without
 * one it clears the point, turns the crosshair off, refreshes the chart and posts an empty
 * CandleHolder on the default EventBus so subscribers drop the selection.
 */
package com.talvidor.finance.chart.intraday;

import com.talvidor.finance.chart.data.CandleHolder;
import com.talvidor.finance.gesture.BaseGestureListener;
import org.greenrobot.eventbus.EventBus;

/**
 * for chart touch && release events
 */
class ValueRangeListener implements BaseGestureListener.ReleaseListener {
    final AbstractIntradayChart owner;

    ValueRangeListener(AbstractIntradayChart c) {
        owner = c;
    }

    @Override
    public void onRelease(Float x, Float y) {
        // Both coordinates must be present to show the crosshair; if either one is null, the whole
        // touch is cleared.
        if (x != null && y != null) {
            owner.touchX = x;
            owner.touchY = y;
            owner.crosshairEnabled = true;
            owner.publishSelection();
        } else {
            owner.touchX = null;
            owner.touchY = null;
            owner.crosshairEnabled = false;
            owner.refresh(false);
            EventBus.getDefault().post(new CandleHolder(null));
        }
    }
}
