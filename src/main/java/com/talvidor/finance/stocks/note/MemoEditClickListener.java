/*
 * Routes the editor's clicks by view id to MemoEditFragment: leaving, confirming a delete,
 * retrying a failed load or submitting.
 */
package com.talvidor.finance.stocks.note;

import android.view.View;

import com.talvidor.finance.R;

/**
 * Note edit view click listener
 */

class MemoEditClickListener implements View.OnClickListener {
    final MemoEditFragment fragment;

    MemoEditClickListener(MemoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back closes the page without the refresh event and sends nothing.
                fragment.exitEditor(false);
                break;
            case R.id.delete:
                fragment.confirmDelete();
                break;
            case R.id.load_error_card:
                // After a failed load, the error card acts as the retry button.
                fragment.loadMemo();
                break;
            case R.id.submit:
                fragment.submitMemo();
                break;
            default:
                break;
        }
    }
}
