package com.talvidor.finance.utils;

/**
 * The Runnable that is submitted to the Handler.
 * <p/>
 * It posts itself again after the period and then calls
 * {@link RepeatingTask#onTick()}.
 */
class TickRunnable implements Runnable {
	final RepeatingTask owner;
	final long period;

	TickRunnable(RepeatingTask owner, long period) {
		this.owner = owner;
		this.period = period;
	}

	@Override
	public void run() {
		// Reposting before onTick means the task keeps going even if onTick throws, and a stop()
		// called inside onTick still cancels the repost.
		owner.handler.postDelayed(this, period);

		owner.onTick();
	}
}
