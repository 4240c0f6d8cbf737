/*
 * Wires a dialog's negative button to the shared callback: clicking it calls onCancelButtonClick
 * and then dismisses the dialog.
 */
package com.talvidor.finance.utils;

import android.content.DialogInterface;

import com.talvidor.finance.users.base.OnDialogCallbackListener;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final OnDialogCallbackListener listener;

    CancelClickListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        listener.onCancelButtonClick();
        d.dismiss();
    }
}
