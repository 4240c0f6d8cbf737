package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.utils.ItemWithFlag;

class StockFinanceRefreshTask implements Runnable {

	final StockFinanceLinearLayout layout;
	
	StockFinanceRefreshTask(StockFinanceLinearLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void run() {
    	org.b.a.c_2.a().d(new ItemWithFlag(layout, true));
	}
}
