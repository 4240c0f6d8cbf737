/*
 * Declares an empty public class with no fields or methods.
 */
package com.talvidor.finance.main;

public class PlaceholderStub {
}
