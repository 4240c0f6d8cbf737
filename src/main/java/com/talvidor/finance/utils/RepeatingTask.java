package com.talvidor.finance.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * This is a wrapper over the Handler-Runnable idiom, {@link
 * #onTick()} is called periodically for a repeating task.
 */
public abstract class RepeatingTask {
	/**
	 * Bound to the main looper, so onTick always runs on the UI thread.
	 */
	Handler handler;

	private Runnable pendingTask;

	// the configuration values are saved for restart()
	private long initialDelay, period;

	public RepeatingTask() {
		handler = new Handler(Looper.getMainLooper());
	}

	protected abstract void onTick();

	/**
	 * Start the repeating task with the given interval between the end/start
	 * of each call, with no initial delay.
	 */
	public synchronized void start(long interval) {
		// The interval is measured from the start of one tick to the start of the next, since
		// TickRunnable reposts itself before calling onTick.
		start(0L, interval);
	}

	public synchronized void start(long initialDelay, long period) {
		stop();

		schedule(initialDelay, period);
	}

	/**
	 * Calls {@link #stop()} and then {@link #schedule(long, long)} with the
	 * same configuration settings.
	 */
	public synchronized void restart() {
		stop();

		// A period of 0 means no schedule has been recorded yet, so there is nothing to restart.
		if (period != 0) {
			schedule(initialDelay, period);
		}
	}

	/**
	 * Schedule the next call.
	 */
	public synchronized void schedule(long delay) {
		if (pendingTask == null) {
			pendingTask = new Runnable() {
				@Override
				public void run() {
					synchronized (RepeatingTask.this) {
						if (pendingTask == this) {
							pendingTask = null;
						}
					}
					onTick();
				}
			};

			handler.postDelayed(pendingTask, delay);
		}
	}

	public synchronized void schedule(long delay, long period) {
		initialDelay = delay;
		this.period = period;

		// While a task is already pending, only the saved configuration changes; the running
		// period stays the same until stop() or restart().
		if (pendingTask == null) {
			pendingTask = new TickRunnable(this, period);

			handler.postDelayed(pendingTask, delay);
		}
	}

	/**
	 * Stop the current repeating task.
	 */
	public synchronized void stop() {
		if (pendingTask != null) {
			handler.removeCallbacks(pendingTask);
			pendingTask = null;
		}
	}
}
