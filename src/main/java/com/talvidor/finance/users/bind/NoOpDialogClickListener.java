/*
 * Dialog button listener with an empty onClick, so pressing the button only lets the dialog
 * dismiss itself as usual.
 */
package com.talvidor.finance.users.bind;

import android.content.DialogInterface;

/**
 * OK button of the password warning: the dialog just closes.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final BindAccountViewModel viewModel;

    NoOpDialogClickListener(final BindAccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
