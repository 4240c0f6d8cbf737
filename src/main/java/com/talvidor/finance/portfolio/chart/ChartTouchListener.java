/*
 * Passes release gestures from the pan listener on to the chart. A release with both coordinates
 * stores the crosshair position, turns it on, resolves the selected point and posts a touch-on
 * state over EventBus. A release missing either coordinate clears the crosshair, refreshes the
 * host view, and posts an empty range event and a touch-off state.
 */
package com.talvidor.finance.portfolio.chart;

import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.portfolio.events.ChartRangeEvent;

import org.greenrobot.eventbus.EventBus;

class ChartTouchListener implements BaseGestureListener.ReleaseListener {

    final StockTrendChart chart;

    ChartTouchListener(StockTrendChart chart) {
        this.chart = chart;
    }

    @Override
    public void onRelease(Float x, Float y) {
        if (x != null && y != null) {
            final StockTrendChart chart = this.chart;
            chart.crosshairX = x;
            chart.crosshairY = y;
            chart.crosshairActive = true;
            // pass information to listeners
            chart.notifySelection();
            EventBus.getDefault().post(new BaseGestureListener.TouchStateEvent(true));
        } else {
            final StockTrendChart chart = this.chart;
            chart.crosshairX = null;
            chart.crosshairY = null;
            chart.crosshairActive = false;
            chart.invalidateHost();
            EventBus.getDefault().post(new ChartRangeEvent(null, null, null));
            EventBus.getDefault().post(new BaseGestureListener.TouchStateEvent(false));
        }
    }
}
