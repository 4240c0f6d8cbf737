/*
 * Callback for the editor's submit request. The editor is closed on both success and failure, and
 * only a success posts the refresh event.
 */
package com.talvidor.finance.stocks.note;

import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.utils.ToastUtils;

/**
 * {@link MemoEditFragment} submit the memo to server side
 */
class MemoSubmitListener implements RequestListener {
    final MemoEditFragment fragment;

    MemoSubmitListener(MemoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object result) {
        onSubmitted(request, (String) result);
    }

    /**
     * Clears the request and returns to IDLE before exitEditor hides the loading dialog and posts
     * MemoChangedEvent.
     */
    public void onSubmitted(retrofit2.Call<String> request, String message) {
        fragment.request = null;
        fragment.setState(MemoEditFragment.ViewState.IDLE);
        fragment.exitEditor(true);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // On failure the editor closes without a refresh. The server code and message are then
        // turned into the toast text.
        fragment.request = null;
        fragment.setState(MemoEditFragment.ViewState.ERROR_SUBMITTING);
        fragment.exitEditor(false);
        ToastUtils.makeToast(NetworkUtils.getMessage(error.code, error.msg)).show();
    }
}
