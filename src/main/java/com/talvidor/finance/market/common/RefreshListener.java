/*
 * Pull-to-refresh handler for MarketCategoryFragmentBase. When sortCode is "0" it sets the asc
 * refresh flag, resets the asc offset to 0 and reloads the first page; for any other sort code it
 * does the same with the desc fields.
 */
package com.talvidor.finance.market.common;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MarketCategoryFragmentBase owner;

    RefreshListener(MarketCategoryFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if ("0".equals(owner.sortCode)) {
            owner.ascRefreshing = true;
            owner.ascPageOffset = 0;
            owner.loadPage(owner.ascPageOffset, MarketCategoryFragmentBase.PAGE_SIZE);
        } else {
            owner.descRefreshing = true;
            owner.descPageOffset = 0;
            owner.loadPage(owner.descPageOffset, MarketCategoryFragmentBase.PAGE_SIZE);
        }
    }
}
