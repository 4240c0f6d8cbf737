/*
 * Defines an empty class with no fields or methods of its own.
 */
package com.talvidor.finance.networkapi.beans;

public class StockBrief {
}
