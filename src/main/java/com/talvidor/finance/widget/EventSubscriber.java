/*
 * Contract with one no-argument event method, built on the EventTag marker.
 */
package com.talvidor.finance.widget;

public interface EventSubscriber extends EventTag {
    void onEvent();
}
