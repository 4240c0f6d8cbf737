/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.talvidor.finance.portfolio.sync;

public class SyncMarker {
}
