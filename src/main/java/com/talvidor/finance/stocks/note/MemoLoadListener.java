/*
 * Handles the editor's memo fetch. A success fills the editor with the first memo and returns it
 * to IDLE. A failure switches it to ERROR_LOADING, whose error card retries the fetch.
 */
package com.talvidor.finance.stocks.note;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Memo;

import java.util.List;

/**
 * {@link MemoEditFragment} load memo request callback
 */
class MemoLoadListener implements RequestListener {
    final MemoEditFragment fragment;

    MemoLoadListener(MemoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object result) {
        // The untyped result is cast to a List and handed on as memos.
        onMemoLoaded(request, (List) result);
    }

    /**
     * Assigns memo before setting state to IDLE, so the delete button's visibility reflects the
     * loaded memo.
     */
    public void onMemoLoaded(retrofit2.Call<List<Memo>> request, List<Memo> result) {
        fragment.request = null;
        // A null or empty list leaves memo and the text box as they were, so the delete button
        // stays hidden.
        if (result != null && result.size() > 0) {
            fragment.memo = result.get(0);//第一条memo对象
            fragment.binding.editMemo.setText(fragment.memo.content);//内容显示到编辑框里
        }
        fragment.setState(MemoEditFragment.ViewState.IDLE);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        fragment.request = null;
        fragment.setState(MemoEditFragment.ViewState.ERROR_LOADING);
        // Only the message is logged; the user sees the error card.
        Logger.error(MemoEditFragment.TAG, error.msg);
    }
}
