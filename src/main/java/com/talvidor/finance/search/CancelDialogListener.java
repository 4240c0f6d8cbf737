/*
 * Negative-button handler for the clear-history dialog. It only dismisses the dialog, leaving the
 * saved and in-memory history unchanged.
 */
package com.talvidor.finance.search;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SearchHistory history;

    CancelDialogListener(SearchHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
