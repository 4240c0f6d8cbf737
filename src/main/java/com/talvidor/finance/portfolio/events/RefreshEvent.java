/*
 * Marker type with no fields; its class alone is the message.
 */
package com.talvidor.finance.portfolio.events;

public class RefreshEvent {

}
