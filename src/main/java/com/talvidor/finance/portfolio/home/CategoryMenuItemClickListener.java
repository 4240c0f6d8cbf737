/*
 * Handles a tap in the category popup: the tapped type becomes the page's selected type, then the
 * popup closes. The position indexes the same type id list that CategoryMenuAdapter reads, so both
 * depend on that list keeping its order while the popup is open.
 */
package com.talvidor.finance.portfolio.home;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

class CategoryMenuItemClickListener implements AdapterView.OnItemClickListener {
    final PortfolioItemListener listener;
    final ListPopupWindow popup;

    CategoryMenuItemClickListener(final PortfolioItemListener listener,
                                  final ListPopupWindow popup) {
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.portfolio.setSelectedType(listener.portfolio.getTypeIdList().get(position));
        popup.dismiss();

    }
}
