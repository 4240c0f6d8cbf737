package com.talvidor.finance.stocks.views;

import com.talvidor.finance.utils.ItemWithFlag;

class FundamentalReloadTask implements Runnable {
    final StockFundamental owner;

    FundamentalReloadTask(StockFundamental owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clears requestUrl before posting, so the owner can issue a new request.
        owner.requestUrl = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(owner, true));
    }
}
