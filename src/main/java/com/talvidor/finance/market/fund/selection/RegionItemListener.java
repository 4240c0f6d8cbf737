/*
 * Applies a region chosen in the popup by clearing the results and querying again. This happens
 * only for a non-null item whose name is non-empty and differs from the stored regionId.
 */
package com.talvidor.finance.market.fund.selection;

import android.text.TextUtils;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class RegionItemListener implements SpinnerItemListener {
    final RegionClickListener regionClickListener;

    RegionItemListener(RegionClickListener regionClickListener) {
        this.regionClickListener = regionClickListener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        if (item != null && !TextUtils.isEmpty(item.name) && !item.name.equals(regionClickListener.fragment.params.regionId)) {
            // The reset happens before the query: the empty list makes queryFunds send count 0,
            // and needsReload makes the first response replace the list.
            regionClickListener.fragment.needsReload = true;
            regionClickListener.fragment.params.funds.clear();
            regionClickListener.fragment.binding.resultList.getAdapter().notifyDataSetChanged();
            regionClickListener.fragment.binding.regionInput.setText(item.name);
            // The value at the name's index in the parallel lists becomes the filter, and the
            // leading All entry maps to ALL_VALUE, which queryFunds omits.
            regionClickListener.fragment.params.regionId = regionClickListener.fragment.marketRegionValues.get(regionClickListener.fragment.marketRegionNames.indexOf(item.name));
            regionClickListener.fragment.queryFunds();
        }
    }
}
