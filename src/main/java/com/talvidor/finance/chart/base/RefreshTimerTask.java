/*
 * Each tick of this repeating task asks the owning chart to start loading every series not already
 * loading.
 */
package com.talvidor.finance.chart.base;

import com.talvidor.finance.utils.RepeatingTask;

class RefreshTimerTask extends RepeatingTask {

    final RefreshableChart owner;

    RefreshTimerTask(RefreshableChart owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onTick() {
        owner.startPending();
    }
}
