/*
 * Declares an empty class with no fields or methods.
 */
package com.talvidor.finance;

public class EmptyPlaceholder {
}
