/*
 * Click handler for the error view that retries through loadData, which does nothing while a
 * request is still pending.
 */
package com.talvidor.finance.stocks.money;

import android.view.View;

class TickerMoneyRetryListener implements View.OnClickListener {
    final TickerMoney moneyView;

    TickerMoneyRetryListener(TickerMoney moneyView) {
        this.moneyView = moneyView;
    }

    @Override
    public void onClick(View v) {
        moneyView.loadData();
    }
}
