/*
 * Receives the memo list for NoteInfoFragment and uses only the first memo. It switches the
 * fragment's views between the note with its update time and the empty state. A failed request and
 * an empty reply both end in the same empty text.
 */
package com.talvidor.finance.stocks.note;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * {@link NoteInfoFragment} request listener
 */
class NoteInfoRequestListener implements RequestListener {
    final NoteInfoFragment fragment;

    NoteInfoRequestListener(NoteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object result) {
        onMemosLoaded(request, (List) result);
    }

    public void onMemosLoaded(retrofit2.Call<List<Memo>> request, List<Memo> memos) {
        // The fragment's request is cleared first, so isLoading reports false once any reply
        // arrives.
        this.fragment.request = null;
        if (memos != null && memos.size() > 0) {
            fragment.loadingContainer.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.noteLayout.setVisibility(View.VISIBLE);
            fragment.memo = memos.get(0);
            fragment.noteInfoText.setText(fragment.memo.content);
            // The memo's Date is put into a Calendar to get epoch milliseconds for
            // IsoDateTimeUtils, and the update-time label is added in front.
            Calendar updateTime = Calendar.getInstance();
            updateTime.setTime(fragment.memo.updateTime);
            fragment.updateTimeView.setText(AppSession.getAppContext().getString(R.string.label_updatetime) + IsoDateTimeUtils.formatTimestamp(updateTime.getTimeInMillis()));
        } else {
            // A null or empty list hides the note and shows the empty text. fragment.memo keeps
            // any earlier value.
            fragment.loadingContainer.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.noteLayout.setVisibility(View.GONE);
            fragment.emptyView.setText(AppSession.getAppContext().getString(R.string.stock_note_empty));
        }
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // Exceptions while updating the views are printed rather than thrown. The error code is
        // logged under the fragment's name.
        try {
            this.fragment.request = null;
            fragment.loadingContainer.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.noteLayout.setVisibility(View.GONE);
            fragment.emptyView.setText(AppSession.getAppContext().getString(R.string.stock_note_empty));
            Logger.error("NoteInfoFragment", error.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
