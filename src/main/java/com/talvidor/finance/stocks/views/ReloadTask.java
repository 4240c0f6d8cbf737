package com.talvidor.finance.stocks.views;

import com.talvidor.finance.utils.ItemWithFlag;

/**
 * Posts an ItemWithFlag for the owner with the flag set to true.
 */
class ReloadTask implements Runnable {
    final LazyLoadLayout owner;

    ReloadTask(LazyLoadLayout layout) {
        owner = layout;
    }

    @Override
    public void run() {
        org.b.a.c_2.a().d(new ItemWithFlag(owner, true));
    }
}
