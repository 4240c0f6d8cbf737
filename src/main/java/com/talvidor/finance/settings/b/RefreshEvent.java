/*
 * An empty marker event. Its arrival makes CategorySelectionFragment rebuild its chosen-countries
 * text.
 */
package com.talvidor.finance.settings.b;

public class RefreshEvent {
}
