/*
 * Carries no data; NetworkMonitor posts it on the default EventBus after each connectivity
 * refresh.
 */
package com.talvidor.finance.session;

public class ConnectivityChangedEvent {
}
