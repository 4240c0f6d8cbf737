/*
 * Single-method contract for back-key handling that returns a boolean.
 */
package com.talvidor.finance.widget;

public interface BackKeyHandler {
	boolean handleBackKey();
}
