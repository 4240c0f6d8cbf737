/*
 * Click handler for the popup's outer container; it cancels the pending request through the
 * SearchHistory singleton and does not dismiss the popup itself.
 */
package com.talvidor.finance.search.popup;

import android.view.View;

import com.talvidor.finance.search.SearchHistory;

class PopupDismissListener implements View.OnClickListener
{
    final SearchResultPopup popup;
    PopupDismissListener(SearchResultPopup popup){
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        SearchHistory.getInstance().cancelRequest();
    }
}
