package com.talvidor.finance.stocks.note;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;

/**
 * {@link MemoEditFragment} content text watcher, used to limit the characters up to {@link MemoEditFragment#MAX_CONTENT_LENGTH}
 */
class MemoContentWatcher implements TextWatcher {
    final MemoEditFragment fragment;
    /**
     * Holds the text from the latest change so afterTextChanged can check its length.
     */
    private CharSequence lastText;//最后改变的文字

    MemoContentWatcher(MemoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining-character count, e.g. 1000 - 995 = 5; it goes negative if the text is already
        // over the limit.
        int count = MemoEditFragment.MAX_CONTENT_LENGTH - s.length();
        fragment.binding.remainingCharsHint.setText(SystemUtils.getContext().getString(R.string.surplus_text) + count);
        int selStart = fragment.binding.editMemo.getSelectionStart();
        int selEnd = fragment.binding.editMemo.getSelectionEnd();
        // Over the limit, the excess characters just before the cursor are removed and the cursor
        // moves back to where they started.
        if (lastText.length() > MemoEditFragment.MAX_CONTENT_LENGTH) {
            int excess = s.length() - MemoEditFragment.MAX_CONTENT_LENGTH;
            int from = Math.max(0, Math.min(selStart, selEnd) - excess);
            s.delete(from, from + excess);
            fragment.binding.editMemo.setText(s);
            fragment.binding.editMemo.setSelection(from);
        }
    }
}
