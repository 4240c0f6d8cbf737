/*
 * Contract for objects that can be switched on or off and queried.
 */
package com.talvidor.finance.portfolio.filter;

public interface Toggleable {
    void setEnabled(boolean enabled);
    boolean isEnabled();
}
