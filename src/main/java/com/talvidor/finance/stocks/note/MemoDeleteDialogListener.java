/*
 * Runs when the user confirms the delete dialog, and starts the delete request for the editor's
 * current memo.
 */
package com.talvidor.finance.stocks.note;

import android.content.DialogInterface;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.utils.LoadingDialog;

/**
 * Dialog listener for Delete memo user interaction
 */
class MemoDeleteDialogListener implements DialogInterface.OnClickListener {
    final MemoEditFragment fragment;

    MemoDeleteDialogListener(MemoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.getInstance().show(R.string.auth_submiting, true);
        // DELETING disables both buttons. The call is kept in the fragment so that leaving the
        // page cancels it.
        fragment.setState(MemoEditFragment.ViewState.DELETING);
        fragment.request = TalvidorNetworkApi.deleteMemos("" + fragment.memo.id,
                new MemoDeleteListener(this));
    }

}
