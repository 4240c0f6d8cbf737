/*
 * Marker event that carries no data; SearchActivity's subscriber dismisses the history popup
 * whenever one arrives on EventBus.
 */
package com.talvidor.finance.search;

public class SearchEvent {
}
