/*
 * Handles a region pick from the popup. It finds the clicked label's index and shows that label,
 * sets sortCode to "0" for index 0 or to the matching regionCodes entry otherwise, then asks the
 * fragment to reload its data.
 */
package com.talvidor.finance.market.common;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class RegionSpinnerListener implements SpinnerItemListener {
    final MarketCategoryFragmentBase owner;

    RegionSpinnerListener(MarketCategoryFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        owner.selectedIndex = owner.labels.indexOf(item.label);
        owner.regionLabel.set(owner.labels.get(owner.selectedIndex));
        if (owner.selectedIndex == 0) {
            owner.sortCode = "0";
        } else {
            owner.sortCode = owner.regionCodes.get(owner.selectedIndex);
        }
        owner.loadData();
    }
}
