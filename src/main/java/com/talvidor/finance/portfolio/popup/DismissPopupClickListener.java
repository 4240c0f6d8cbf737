/*
 * A click on the portfolio popup's outer container cancels any pending search history request and
 * then closes the popup.
 */
package com.talvidor.finance.portfolio.popup;

import android.view.View;

import com.talvidor.finance.search.SearchHistory;

class DismissPopupClickListener implements View.OnClickListener {
    final PortfolioPopupMenu popupMenu;

    DismissPopupClickListener(PortfolioPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.getInstance().cancelRequest();
        popupMenu.dismiss();
    }
}
