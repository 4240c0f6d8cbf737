/*
 * Works like the source watcher but for the target field: it may reset the source field to 0 as
 * the text changes, trims input through sanitizeInput, and then converts back with
 * recalculateSourceAmount.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TargetAmountWatcher implements TextWatcher {
    private CharSequence mHintStr;
    final ExchangePresenter presenter;
    private int mFilterStart;

    TargetAmountWatcher(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored for afterTextChanged, which passes them to sanitizeInput.
        mFilterStart = start;
        mHintStr = s;
        presenter.fillZeroIfEmpty(s, presenter.targetSide);

    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.updateTextSize(s, presenter.targetSide);
        int selectionStart = presenter.binding.secondAmountInput.getSelectionStart();
        int selectionEnd = presenter.binding.secondAmountInput.getSelectionEnd();
        presenter.sanitizeInput(mHintStr, presenter.targetSide, selectionStart, selectionEnd, s, mFilterStart);
        // recalculateSourceAmount would treat an empty field as 1, so this check keeps an empty
        // field from producing a source amount.
        if (!TextUtils.isEmpty(presenter.binding.secondAmountInput.getText())) {
            presenter.recalculateSourceAmount();
        }

    }


}
