/*
 * Text watcher for the source field, attached only while that field has focus. onTextChanged
 * records the change and may reset the target field to 0; afterTextChanged resizes the text, trims
 * invalid input through sanitizeInput, and then recomputes the target amount.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SourceAmountWatcher implements TextWatcher {
    private CharSequence mHintStr;
    final ExchangePresenter presenter;
    private int mFilterStart;

    SourceAmountWatcher(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kept so that afterTextChanged can pass the change's start and text on to sanitizeInput.
        mFilterStart = start;
        mHintStr = s;
        presenter.fillZeroIfEmpty(s, presenter.sourceSide);

    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.updateTextSize(s, presenter.sourceSide);
        int selectionStart = presenter.binding.amountInput.getSelectionStart();
        int selectionEnd = presenter.binding.amountInput.getSelectionEnd();
        presenter.sanitizeInput(mHintStr, presenter.sourceSide, selectionStart, selectionEnd, s, mFilterStart);
        // Skips the recalculation while the field is empty.
        if (!TextUtils.isEmpty(presenter.binding.amountInput.getText())) {
            presenter.recalculateAmounts();
        }

    }
}
