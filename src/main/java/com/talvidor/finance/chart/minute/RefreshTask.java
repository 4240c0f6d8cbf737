/*
 * Each repeating tick either shows the tip and starts the dot animation, or clears the tip.
 */
package com.talvidor.finance.chart.minute;

import com.talvidor.finance.utils.RepeatingTask;

class RefreshTask extends RepeatingTask {
    final TickerMinuteChart chart;

    RefreshTask(TickerMinuteChart chart) {
        this.chart = chart;
    }

    @Override
    protected void onTick() {
        boolean hasNetwork = chart.isReady();
        // startPending() runs only when isReady() is true, because && short-circuits.
        if (hasNetwork && chart.startPending()) {
            chart.showTip = true;
            chart.startAnimation();
        } else {
            chart.showTip = false;
        }
    }
}
