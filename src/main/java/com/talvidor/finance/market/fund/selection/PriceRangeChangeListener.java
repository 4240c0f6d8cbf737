/*
 * Reacts to the price range seek bar by storing the new integer bounds and restarting the fund
 * query from an empty list.
 */
package com.talvidor.finance.market.fund.selection;

import com.talvidor.finance.views.rangebar.RangeSeekBar;

class PriceRangeChangeListener implements RangeSeekBar.RangeSeekBarListener {
    final FundSelectionFragment fragment;

    PriceRangeChangeListener(FundSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number min, Number max) {
        // Only a change in either bound triggers a reload. Both values are cast to Integer, so the
        // seek bar must report Integer instances.
        if (fragment.params.low != (Integer) min || fragment.params.high != (Integer) max) {
            fragment.needsReload = true;
            fragment.params.funds.clear();
            fragment.binding.resultList.getAdapter().notifyDataSetChanged();
            fragment.params.low = (Integer) min;
            fragment.params.high = (Integer) max;
            fragment.queryFunds();
        }
    }
}
