/*
 * Flips the sort order between ASC and DESC and restarts the current region's list at page 0 with
 * a reset, so the reply replaces the shown rows.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.view.View;

import com.talvidor.finance.market.common.SortOrder;

class SortClickListener implements View.OnClickListener {

    final AllSectorsFragment fragment;

    SortClickListener(final AllSectorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Only ASC and DESC are toggled; any other value is left as it is.
        if (fragment.binding.getSectorCardData().sortOrder.get() == SortOrder.ASC) {
            fragment.binding.getSectorCardData().sortOrder.set(SortOrder.DESC);
        } else if (fragment.binding.getSectorCardData().sortOrder.get() == SortOrder.DESC) {
            fragment.binding.getSectorCardData().sortOrder.set(SortOrder.ASC);
        }

        if ("0".equals(fragment.regionCode)) {
            fragment.marketPage = 0;
            fragment.marketReset = true;
        } else {
            fragment.areaPage = 0;
            fragment.areaReset = true;
        }

        fragment.loadSectors();

    }

}
