/*
 * Pull-to-refresh restarts the current region's list at page 0. It sets the reset flag so the
 * reply replaces the shown rows instead of appending to them.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AllSectorsFragment fragment;

    RefreshListener(final AllSectorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if ("0".equals(fragment.regionCode)) {
            fragment.marketReset = true;
            fragment.marketPage = 0;
        } else {
            fragment.areaReset = true;
            fragment.areaPage = 0;
        }
        fragment.loadSectors();
    }

}
