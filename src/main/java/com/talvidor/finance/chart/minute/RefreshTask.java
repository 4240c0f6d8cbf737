package com.talvidor.finance.chart.minute;

import com.talvidor.finance.utils.RepeatingTask;

class RefreshTask extends RepeatingTask {
    final MinuteChart2 chart;

    RefreshTask(MinuteChart2 chart) {
        this.chart = chart;
    }

    @Override
    protected void onTick() {
        boolean hasNetwork = chart.isReady();
        if (hasNetwork && chart.startPending()) {
            chart.showTip = true;
            chart.startAnimation();
        } else {
            chart.showTip = false;
        }
    }
}
