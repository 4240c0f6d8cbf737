/*
 * Positive-button handler for the clear-history dialog. It wipes the current user's saved history,
 * empties the shared in-memory list, dismisses any history popup and closes the dialog.
 */
package com.talvidor.finance.search;

import android.content.DialogInterface;

import com.talvidor.finance.usercenter.common.UserProfile;

class ClearHistoryListener implements DialogInterface.OnClickListener {
    final  SearchHistory history;
    ClearHistoryListener(SearchHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Writes an empty string under the key that SearchHistory reads, and its constructor
        // treats an empty value as no saved history.
        UserProfile.getCurrentUser().setStringValue("search_history_preference_key", "");
        // items is static, so this also empties the list the SearchHistory singleton shows.
        SearchHistory.items.clear();
        history.cancelRequest();
        dialog.dismiss();
    }
}
