/*
 * Positive-button handler for the logout confirmation dialog. It dismisses the dialog, then asks
 * the owning controller to log out with the view that was clicked.
 */
package com.talvidor.finance.main.drawer;

import android.content.DialogInterface;
import android.view.View;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final NavigationDrawerController owner;
    final View view;

    LogoutDialogListener(NavigationDrawerController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.logout(view);
    }
}
