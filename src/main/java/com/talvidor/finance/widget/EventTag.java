/*
 * Empty marker interface, extended by EventSubscriber and its sub-interfaces.
 */
package com.talvidor.finance.widget;

public interface EventTag {
}
