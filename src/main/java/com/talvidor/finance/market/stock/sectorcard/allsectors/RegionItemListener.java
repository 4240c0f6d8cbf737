/*
 * Applies a region chosen in the popup. It stores the index and code, shows the label, resets that
 * region's paging, and reloads.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class RegionItemListener implements SpinnerItemListener {

    final RegionClickListener parentListener;

    RegionItemListener(final RegionClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onSpinnerItemClicked(final SpinnerItem item) {
        // Looks up the index by label text, so if two labels are equal the first one wins.
        parentListener.fragment.regionIndex = parentListener.fragment.regionNames.indexOf(item.text);
        parentListener.fragment.binding.regionText.setText(item.text);

        // Index 0 is the all-regions entry. For example, picking index 2 sends regionCodes.get(2),
        // the second id taken from MarketRegions.
        if (parentListener.fragment.regionIndex == 0) {
            parentListener.fragment.regionCode = "0";
        } else {
            parentListener.fragment.regionCode = parentListener.fragment.regionCodes
                    .get(parentListener.fragment.regionIndex);
        }

        if ("0".equals(parentListener.fragment.regionCode)) {
            parentListener.fragment.marketPage = 0;
            parentListener.fragment.marketReset = true;
        } else {
            parentListener.fragment.areaPage = 0;
            parentListener.fragment.areaReset = true;
        }

        parentListener.fragment.loadSectors();
    }

}
