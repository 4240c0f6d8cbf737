/*
 * Wires a dialog's positive button to the shared callback: clicking it calls onOkButtonClick and
 * then dismisses the dialog.
 */
package com.talvidor.finance.utils;

import android.content.DialogInterface;

import com.talvidor.finance.users.base.OnDialogCallbackListener;

final class OkClickListener implements DialogInterface.OnClickListener {
    final OnDialogCallbackListener listener;

    OkClickListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        listener.onOkButtonClick();
        d.dismiss();
    }
}
