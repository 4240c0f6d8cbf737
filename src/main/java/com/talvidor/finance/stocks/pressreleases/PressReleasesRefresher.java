/*
 * A Runnable that clears the layout's refreshKey, ending its refreshing state, and posts a success
 * ItemWithFlag event for the layout.
 */
package com.talvidor.finance.stocks.pressreleases;

import com.talvidor.finance.utils.ItemWithFlag;

class PressReleasesRefresher implements Runnable {
    final PressReleasesLayout layout;

    PressReleasesRefresher(PressReleasesLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.refreshKey = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(layout, true));
    }
}
