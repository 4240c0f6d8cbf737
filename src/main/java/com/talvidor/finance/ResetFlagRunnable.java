package com.talvidor.finance;

class ResetFlagRunnable implements Runnable {
    final TalvidorMainActivity activity;

    ResetFlagRunnable(TalvidorMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the activity's exitPending flag when this runs later.
     */
    public void run() {
        this.activity.exitPending = false;
    }
}
