/*
 * Runnable that shows the soft keyboard for one EditText; SearchActivity.showIME posts it to that
 * field so it runs after the focus request.
 */
package com.talvidor.finance.search;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardTask implements Runnable {
    final InputMethodManager inputMethodManager;
    final EditText editText;

    ShowKeyboardTask(InputMethodManager inputMethodManager, EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public void run() {
        // SHOW_FORCED shows the keyboard even without an explicit user request, and it stays up
        // until hidden explicitly, as hideIME does.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
