/*
 * Applies a fund type chosen in the popup by clearing the results and querying again. This happens
 * only for a non-null item whose name is non-empty and differs from the stored fundType.
 */
package com.talvidor.finance.market.fund.selection;

import android.text.TextUtils;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class FundTypeItemListener implements SpinnerItemListener {
    final FundTypeClickListener typeClickListener;

    FundTypeItemListener(FundTypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        if (item != null && !TextUtils.isEmpty(item.name) && !item.name.equals(typeClickListener.fragment.params.fundType)) {
            // The reset happens before the query: the empty list makes queryFunds send count 0,
            // and needsReload makes the first response replace the list.
            typeClickListener.fragment.needsReload = true;
            typeClickListener.fragment.params.funds.clear();
            typeClickListener.fragment.binding.resultList.getAdapter().notifyDataSetChanged();
            typeClickListener.fragment.binding.fundTypeInput.setText(item.name);
            // The value at the chosen name's index in the parallel lists becomes the filter, and
            // the leading All entry maps to ALL_VALUE.
            typeClickListener.fragment.params.fundType = typeClickListener.fragment.fundTypeValues.get(typeClickListener.fragment.fundTypeNames.indexOf(item.name));
            typeClickListener.fragment.queryFunds();
        }
    }
}
