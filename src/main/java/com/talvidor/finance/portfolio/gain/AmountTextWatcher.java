/*
 * Reacts only after each edit: it parses the trimmed text as a BigDecimal, enables or disables the
 * sell container by the number's sign, and passes the trimmed text to the trading fragment's
 * setAmount.
 */
package com.talvidor.finance.portfolio.gain;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

/**
 * Watches priceInput, which holds the quantity; the mirror of PriceTextWatcher. Empty or blank
 * text is ignored. A quantity above zero enables the sell container; text that does not parse is
 * treated as zero but is still stored as the quantity.
 */
class AmountTextWatcher implements TextWatcher {
    final AddOrEditTradingFragment owner;

    AmountTextWatcher(AddOrEditTradingFragment fragment) {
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
            BigDecimal quantity;
            try {
                quantity = new BigDecimal(s.toString().trim());
            } catch (NumberFormatException e) {
                // Example: "1e" fails to parse and becomes zero, which disables the container, but
                // "1e" is still passed to setAmount below.
                quantity = BigDecimal.ZERO;
            }
            // Example: "0.5" has signum 1 and enables the container, while "0.00" has signum 0 and
            // "-3" has signum -1, and both disable it.
            this.owner.binding.sideSellContainer.setEnabled(quantity.signum() > 0);
            // updateView is false: the text came from the field itself.
            this.owner.setAmount(s.toString().trim(), false);
        }
    }
}
