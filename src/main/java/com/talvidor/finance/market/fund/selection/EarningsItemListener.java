/*
 * Applies an earnings type chosen in the popup. A non-null item whose name is non-empty and
 * differs from the stored earnings type clears the results and starts a fresh query.
 */
package com.talvidor.finance.market.fund.selection;

import android.text.TextUtils;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class EarningsItemListener implements SpinnerItemListener {
    final EarningsClickListener earningsClickListener;

    EarningsItemListener(EarningsClickListener earningsClickListener) {
        this.earningsClickListener = earningsClickListener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        if (item != null && !TextUtils.isEmpty(item.name) && !item.name.equals(earningsClickListener.fragment.params.earningsType)) {
            // needsReload makes the first response to the coming query replace the list rather
            // than append to it.
            earningsClickListener.fragment.needsReload = true;
            earningsClickListener.fragment.params.funds.clear();
            earningsClickListener.fragment.binding.resultList.getAdapter().notifyDataSetChanged();
            earningsClickListener.fragment.binding.interestTypeInput.setText(item.name);
            // Names and values are filled in step, so the chosen name's index in the static names
            // list also locates its request value.
            earningsClickListener.fragment.params.earningsType = FundSelectionFragment.earningsValues.get(FundSelectionFragment.earningsNames.indexOf(item.name));
            earningsClickListener.fragment.queryFunds();
        }
    }
}
