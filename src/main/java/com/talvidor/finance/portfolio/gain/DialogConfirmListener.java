/*
 * Dialog button handler that deletes the owner's portfolio if one is set, then pops the fragment
 * stack and dismisses the owner fragment.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

import com.talvidor.finance.utils.BaseFragment;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final AddOrEditPortfolioFragment owner;

    DialogConfirmListener(AddOrEditPortfolioFragment f) {
        owner = f;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With no portfolio there is nothing to delete, but the page still closes.
        if (owner.portfolio != null) {
            owner.portfolio.delete(true);
        }
        BaseFragment.popupFragment();
        owner.dismiss();
    }

}
