/*
 * Stores the spinner index as the commission mode in typeObservable (0 fixed amount, 1 per mille,
 * otherwise per ten-thousand, as getCommissionRatio reads it) and recomputes the commission under
 * that mode.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;
import android.widget.AdapterView;

/** 类型选择
 */
class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddOrEditTradingFragment owner;

    TypeSpinnerListener(AddOrEditTradingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.viewModel.portfolio.typeObservable.set(Integer.valueOf(position));
        this.owner.viewModel.portfolio.commission.set(this.owner.computeCommission());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
