/*
 * Click handler for the edit screen's overflow popup. showItemMenu builds that popup with a single
 * entry, so any tap opens the move-to-portfolio dialog and then closes the popup.
 */
package com.talvidor.finance.portfolio.gain;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TickerEditFragment fragment;
    final ListPopupWindow popup;

    PopupItemClickListener(TickerEditFragment tickereditfragment, ListPopupWindow listpopupwindow) {
        fragment = tickereditfragment;
        popup = listpopupwindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.showMovePortfolioDialog();
        popup.dismiss();
    }
}
