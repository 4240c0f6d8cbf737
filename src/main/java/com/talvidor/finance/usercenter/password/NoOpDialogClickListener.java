/*
 * Dialog button listener with no action, used for the OK button of the invalid-password warning so
 * that clicking only closes the dialog.
 */
package com.talvidor.finance.usercenter.password;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ResetPasswordViewModel viewModel;
    NoOpDialogClickListener(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // On click do nothing
    }
}
