/*
 * Event-subscriber contract that adds start, stop and reset callbacks.
 */
package com.talvidor.finance.widget;

public interface PageLifecycleCallbacks extends EventSubscriber {
	void onStart();
	
	void onStop();
	
	void onReset();
}
