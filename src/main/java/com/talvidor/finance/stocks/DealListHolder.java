/*
 * Wraps a list of ticker deals in one final reference so the list can be passed around as a single
 * object.
 */
package com.talvidor.finance.stocks;

import com.talvidor.finance.networkapi.beans.TickerDeal;

import java.util.ArrayList;

public class DealListHolder {
    public final ArrayList<TickerDeal> deals;

    public DealListHolder(ArrayList<TickerDeal> deals) {
        this.deals = deals;
    }
}
