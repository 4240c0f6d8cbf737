/*
 * Runnable that posts an ItemWithFlag event carrying the lazy layout and a true flag; requestData
 * queues it.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.utils.ItemWithFlag;

class ReloadTask implements Runnable {
    final LazyLoadLayout owner;

    ReloadTask(LazyLoadLayout layout) {
        owner = layout;
    }

    @Override
    public void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(owner, true));
    }
}
