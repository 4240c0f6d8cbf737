/*
 * Keeps recently searched tickers, newest first, in a static list that is loaded from and saved to
 * the current user's profile as JSON. The singleton loads the list on first access. addHistory
 * inserts tickers not yet present and saves the list. showHistory opens a SearchResultPopup with
 * the first page of entries and loads further entries through HistoryRequestHandler. The open
 * popup is kept in request, so the activity, controller and clear dialog can dismiss it through
 * cancelRequest.
 */
package com.talvidor.finance.search;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.search.popup.SearchResultPopup;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;

public class SearchHistory {
    private static final int MAX_HISTORY_SIZE = 10;
    private static final int FIRST_PAGE_SIZE = 10;
    private static final String HISTORY_PREF_KEY = "search_history_preference_key";
    private static SearchHistory instance;
    /**
     * This static list is shared with ClearHistoryListener; the constructor replaces it when saved
     * history exists.
     */
    static ArrayList<SearchResultTuple> items = new ArrayList<>();
    SearchResultPopup request;

    /**
     * Created lazily, so the profile is read only on first access, and later calls return the same
     * instance.
     */
    public static SearchHistory getInstance() {
        if (instance == null) {
            synchronized (SearchHistory.class) {
                if (instance == null) {
                    instance = new SearchHistory();
                }
            }
        }
        return instance;
    }

    public void showHistory(View anchorView) {
        // With no entries, nothing is shown and request keeps its previous value.
        if (items.size() > 0) {
            // Gets the first page, an empty keyword and HistoryRequestHandler for more entries;
            // request is overwritten, so cancelRequest can reach only the latest popup.
            request = new SearchResultPopup(anchorView, this.getFirstPageCategory(), "", new HistoryRequestHandler(this));
            request.show();
        }
    }

    public void cancelRequest() {
        // request is not cleared after dismissal, so repeated calls dismiss the same popup again.
        if (request != null) {
            request.dismiss();
        }
    }

    final SearchResultCategory getOverflowCategory() {
        SearchResultCategory category = new SearchResultCategory();
        category.list = new ArrayList<>();
        for (SearchResultTuple item : items) {
            // Position is found with indexOf: with 12 entries, positions 10 and 11 go to this
            // overflow category and positions 0 to 9 go to the first page.
            if (items.indexOf(item) >= FIRST_PAGE_SIZE) {
                category.list.add(item);
            }
        }
        return category;
    }

    /**
     * Complement of getOverflowCategory: the entries at positions below FIRST_PAGE_SIZE.
     */
    private SearchResultCategory getFirstPageCategory() {
        SearchResultCategory category = new SearchResultCategory();
        category.list = new ArrayList<>();
        for (SearchResultTuple item : items) {
            if (items.indexOf(item) < FIRST_PAGE_SIZE) {
                category.list.add(item);
            }
        }
        return category;
    }

    private SearchHistory() {
        String serialStr = UserProfile.getCurrentUser().getStringValue(HISTORY_PREF_KEY);
        // With no saved string, items keeps its contents, which is the empty list created at class
        // load.
        if (!TextUtils.isEmpty(serialStr)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            items = (ArrayList<SearchResultTuple>) gson
                    .fromJson(serialStr, (new HistoryTypeToken(this)).getType());
        }
    }

    public void addHistory(SearchResultTuple tuple) {
        // A ticker already in the list leaves the list untouched: it is not moved to the front and
        // nothing is saved.
        if (!containsTicker(tuple.tickerId)) {
            // Insert first, then trim: adding an 11th entry to 10 places it at index 0 and removes
            // the entry now at index 10, which is the oldest.
            items.add(0, tuple);
            if (items.size() > MAX_HISTORY_SIZE) {
                items.remove(MAX_HISTORY_SIZE);
            }
            // The whole list is saved again after each insertion.
            UserProfile.getCurrentUser().setStringValue(HISTORY_PREF_KEY, GsonUtils.toJson(items));
        }
    }

    public boolean containsTicker(int tickerId) {
        // Linear scan that compares tickerId with compareTo; equal IDs count as a match.
        for (SearchResultTuple item : items) {
            if (item.tickerId.compareTo(tickerId) == 0) {
                return true;
            }
        }
        return false;
    }

    public void showClearDialog(Context context) {
        // The dialog is built from the given context, while its strings come from the app context;
        // OK clears history through ClearHistoryListener, and Cancel only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(AppSession.getAppContext().getString(R.string.delete));
        builder.setMessage(AppSession
                .getAppContext().getString(R.string.delete_search_history_message));
        builder.setPositiveButton(android.R.string.ok, new ClearHistoryListener(this));
        builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
        builder.show();
    }
}
