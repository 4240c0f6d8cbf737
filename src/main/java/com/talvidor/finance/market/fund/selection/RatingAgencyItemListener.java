/*
 * Applies a rating agency chosen in the popup by clearing the results and querying again. This
 * happens only for a non-null item whose name is non-empty and differs from the stored
 * ratingAgenciesId.
 */
package com.talvidor.finance.market.fund.selection;

import android.text.TextUtils;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class RatingAgencyItemListener implements SpinnerItemListener {
    final RatingAgencyClickListener ratingAgencyClickListener;

    RatingAgencyItemListener(RatingAgencyClickListener ratingAgencyClickListener) {
        this.ratingAgencyClickListener = ratingAgencyClickListener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        if (item != null && !TextUtils.isEmpty(item.name) && !item.name.equals(ratingAgencyClickListener.fragment.params.ratingAgenciesId)) {
            // The reset happens before the query: the empty list makes queryFunds send count 0,
            // and needsReload makes the first response replace the list.
            ratingAgencyClickListener.fragment.needsReload = true;
            ratingAgencyClickListener.fragment.params.funds.clear();
            ratingAgencyClickListener.fragment.binding.resultList.getAdapter().notifyDataSetChanged();
            ratingAgencyClickListener.fragment.binding.ratingAgencyInput.setText(item.name);
            // The value at the name's index in the parallel lists becomes the filter. Once it
            // differs from ALL_VALUE, queryFunds also sends the current star rating.
            ratingAgencyClickListener.fragment.params.ratingAgenciesId = ratingAgencyClickListener.fragment.ratingAgencyValues.get(ratingAgencyClickListener.fragment.ratingAgencyNames.indexOf(item.name));
            ratingAgencyClickListener.fragment.queryFunds();
        }
    }
}
