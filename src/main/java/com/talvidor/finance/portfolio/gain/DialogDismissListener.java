/*
 * Dialog button handler that only pops the fragment stack. Unlike the confirm handler, it leaves
 * the owner's portfolio alone and does not call the owner's dismiss.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

import com.talvidor.finance.utils.BaseFragment;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final AddOrEditPortfolioFragment owner;

    DialogDismissListener(AddOrEditPortfolioFragment f) {
        owner = f;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseFragment.popupFragment();
    }

}
