/*
 * Callback for the delete request. It reaches the editor through the dialog listener that started
 * the request.
 */
package com.talvidor.finance.stocks.note;

import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.utils.LoadingDialog;
import com.talvidor.finance.utils.ToastUtils;

/**
 * {@link MemoEditFragment} delete note request callback
 */
class MemoDeleteListener implements RequestListener {
    final MemoDeleteDialogListener parent;

    MemoDeleteListener(MemoDeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object result) {
        onDeleted(request, (String) result);
    }

    /**
     * Success closes the editor with the refresh event, so NoteInfoFragment clears its memo and
     * reloads.
     */
    public void onDeleted(retrofit2.Call<String> request, String message) {
        parent.fragment.request = null;
        parent.fragment.setState(MemoEditFragment.ViewState.IDLE);
        parent.fragment.exitEditor(true);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        parent.fragment.request = null;
        parent.fragment.setState(MemoEditFragment.ViewState.ERROR_DELETING);
        LoadingDialog.getInstance().hide();
        ToastUtils.makeToast(NetworkUtils.getMessage(error.code, error.msg)).show();
    }

}
