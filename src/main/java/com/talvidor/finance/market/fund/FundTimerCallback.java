/*
 * Returned by the fragment's createTimerCallback. On each timeout it logs and reloads the fund tab
 * data, and loadFundTabData cancels any earlier request still pending.
 */
package com.talvidor.finance.market.fund;

import com.talvidor.finance.util.Logger;

class FundTimerCallback implements com.talvidor.finance.i.TimerCallbackManager.TimeoutListener {
	final FundFragment fragment;

	FundTimerCallback(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimeout() {
		Logger.debug("FundFragment", fragment.getClass().getSimpleName() + ".onMainTimerTimedOut: tab=");
		fragment.loadFundTabData();
	}
}
