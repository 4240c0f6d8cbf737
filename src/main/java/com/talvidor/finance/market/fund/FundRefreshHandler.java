/*
 * Runs on the Looper of the thread that constructed it. It turns every message, whatever its
 * contents, into a call to startListening, which stops the swipe-refresh spinner.
 */
package com.talvidor.finance.market.fund;

import android.os.Handler;
import android.os.Message;

class FundRefreshHandler extends Handler {
	final FundFragment fragment;

	FundRefreshHandler(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.startListening();
	}
}
