/*
 * Applies a chosen interest type: shows its label, stores its position as the new change ratio
 * type and reloads the topic detail.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class SortItemSelectedListener implements SpinnerItemListener {

    final SortClickListener sortClickListener;

    SortItemSelectedListener(SortClickListener sortClickListener){
        this.sortClickListener= sortClickListener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item){
        sortClickListener.activity.binding.changeRatioType.setText(item.label);
        // Converts back to the 1-based form that onCreate decodes, so the third label gives "3"; a
        // label missing from the list gives "0".
        sortClickListener.activity.changeRatioType = String.valueOf(sortClickListener.activity.interestTypes.indexOf(item.label)  + 1);
        sortClickListener.activity.loadDetail();
        sortClickListener.activity.binding.fundListRecyclerView.getAdapter().notifyDataSetChanged();
    }

}
