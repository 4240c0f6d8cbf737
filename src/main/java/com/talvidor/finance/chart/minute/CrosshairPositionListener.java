/*
 * Turns a release callback into crosshair state on the legend. Real coordinates store and activate
 * the touch and post the slice under it; null clears it. Both paths redraw.
 */
package com.talvidor.finance.chart.minute;

import com.talvidor.finance.gesture.BaseGestureListener;

class CrosshairPositionListener implements BaseGestureListener.ReleaseListener {
    final MinuteChartLegend legend;

    CrosshairPositionListener(MinuteChartLegend legend) {
        this.legend = legend;
    }


    @Override
    public void onRelease(Float x, Float y) {
        if(x != null && y != null) {
            legend.touchX = x.intValue();
            legend.touchY = y.intValue();
            legend.touchActive =true;
            legend.onCrosshairMoved(x.intValue(), y.intValue());
        } else {
            // With -1 and touchActive false, every isTouchInside check fails until the next touch.
            legend.touchX = -1;
            legend.touchY = -1;
            legend.touchActive =false;
            legend.postSliceEvent(null);
        }
        legend.refresh(false);
    }
}
