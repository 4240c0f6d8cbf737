/*
 * Marks StockMarketFragment as scrolling when one scroll step moves more than 10 pixels
 * vertically, for example 12. A step of 10 or less clears the flag.
 */
package com.talvidor.finance.market.stock;

import android.support.v4.widget.NestedScrollView;

class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    final StockMarketFragment owner;

    ScrollListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        owner.isScrolling = Math.abs(oldScrollY - scrollY) > 10;
    }
}
