/*
 * Recomputes the commission whenever the commission or ratio input holds non-blank text. It first
 * copies the price and amount inputs into viewModel.portfolio, using "0" for empty ones, because
 * computeCommission reads those observables. Clearing the input leaves the previous commission in
 * place.
 */
package com.talvidor.finance.portfolio.gain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** 佣金/税率输入框监听
 */
class CommissionTextWatcher implements TextWatcher {
    final AddOrEditTradingFragment owner;

    CommissionTextWatcher(AddOrEditTradingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            this.owner.viewModel.portfolio.price.set(!TextUtils.isEmpty(this.owner.binding.amountInput.getText()) ? this.owner.binding.amountInput.getText().toString().trim() : "0");
            this.owner.viewModel.portfolio.amount.set(TextUtils.isEmpty(this.owner.binding.priceInput.getText()) ? "0" : this.owner.binding.priceInput.getText().toString().trim());
            this.owner.viewModel.portfolio.commission.set(this.owner.computeCommission());
        }
    }
}
