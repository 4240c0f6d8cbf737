/*
 * Callback contract adding onDismiss to EventSubscriber's single event method.
 */
package com.talvidor.finance.widget;

public interface DismissableCallback extends EventSubscriber {
	void onDismiss();
}
