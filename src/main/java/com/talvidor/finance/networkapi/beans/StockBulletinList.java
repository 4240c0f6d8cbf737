/*
 * Wraps a list of StockBulletin entries that is non-null on construction.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class StockBulletinList {
    public ArrayList<StockBulletin> bulletins = new ArrayList<>();
}
