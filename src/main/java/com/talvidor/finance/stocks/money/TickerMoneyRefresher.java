/*
 * A Runnable that clears the view's pending request and posts a success ItemWithFlag event, the
 * same event a finished fetch posts.
 */
package com.talvidor.finance.stocks.money;

import com.talvidor.finance.utils.ItemWithFlag;

class TickerMoneyRefresher implements Runnable {
    final TickerMoney moneyView;

    TickerMoneyRefresher(TickerMoney moneyView) {
        this.moneyView = moneyView;
    }

    @Override
    public void run() {
        moneyView.request = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(moneyView, true));
    }
}
