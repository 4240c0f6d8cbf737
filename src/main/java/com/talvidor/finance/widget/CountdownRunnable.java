package com.talvidor.finance.widget;

import android.support.annotation.VisibleForTesting;

/**
 * Runs an action once the count has been counted down to zero.
 */
@VisibleForTesting
public class CountdownRunnable {
	private final Runnable onZero;
	private int count;

	public CountdownRunnable(int count, Runnable onZero) {
		this.count = count;
		this.onZero = onZero;
	}

	/**
	 * Does nothing once the count is zero or below, so onZero runs at most once; starting at 0 or
	 * below means it never runs.
	 */
	public final void countDown() {
		if (count <= 0)
			return;

		if (--count == 0 && onZero != null)
			onZero.run();
	}

	public int getCount() {
		return count;
	}
}
