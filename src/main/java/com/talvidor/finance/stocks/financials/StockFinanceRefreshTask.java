/*
 * When run, posts an ItemWithFlag carrying its layout and true to the default EventBus.
 * Subscribers decide what refresh follows.
 */
package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.utils.ItemWithFlag;

class StockFinanceRefreshTask implements Runnable {

	final StockFinanceLinearLayout layout;
	
	StockFinanceRefreshTask(StockFinanceLinearLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void run() {
    	org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(layout, true));
	}
}
