/*
 * Follows edits to the price input, binding.amountInput. For non-blank text it enables
 * sideBuyContainer only when the price is above zero, so "0" disables it while text that does not
 * parse counts as 10 and enables it. It then stores the trimmed text through setPrice without
 * rewriting the view, which also recomputes the commission.
 */
package com.talvidor.finance.portfolio.gain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

class PriceTextWatcher implements TextWatcher {
    final AddOrEditTradingFragment owner;

    PriceTextWatcher(AddOrEditTradingFragment fragment) {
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
            String originStr = s.toString();
            BigDecimal origin;
            try {
                origin = new BigDecimal(originStr);
            } catch (Exception e) {
                origin = new BigDecimal("10");
            }
            if (origin.doubleValue() > 0.0d) {
                this.owner.binding.sideBuyContainer.setEnabled(true);
            } else {
                this.owner.binding.sideBuyContainer.setEnabled(false);
            }
            this.owner.setPrice(s.toString().trim(), false);
            this.owner.viewModel.portfolio.commission.set(this.owner.computeCommission());
        }
    }
}
