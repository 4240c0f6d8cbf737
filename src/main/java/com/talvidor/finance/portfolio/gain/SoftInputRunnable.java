/*
 * Runnable that asks the input method manager to force the soft keyboard open for one EditText
 * when it runs.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SoftInputRunnable implements Runnable {
    final InputMethodManager inputMethodManager;
    final EditText editText;

    SoftInputRunnable(InputMethodManager imm, EditText et) {
        inputMethodManager = imm;
        editText = et;
    }

    @Override
    public void run() {
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
