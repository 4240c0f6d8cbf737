/*
 * Receives the TickerItem of a tapped row, as TickerItemClickListener delivers it.
 */
package com.talvidor.finance.market.common.list;

public interface TickerItemCallback {
    public void onItemSelected(TickerItem item);
}
