/*
 * Handles OK on the network-error dialog from TradingRequestListener by re-enabling the cancel and
 * close buttons that sendOperation disabled, reaching the fragment through the listener's owner.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final TradingRequestListener owner;

    ErrorDialogClickListener(TradingRequestListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.binding.cancelButton.setEnabled(true);
        this.owner.owner.binding.closeButton.setEnabled(true);
    }
}
