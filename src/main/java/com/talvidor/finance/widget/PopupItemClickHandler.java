/*
 * Item-click listener for OverflowMenuPopup's list, reaching into its owner's package-private
 * fields.
 */
package com.talvidor.finance.widget;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

class PopupItemClickHandler implements AdapterView.OnItemClickListener {
    final OverflowMenuPopup owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(owner.listener != null) {
            // Passes the visible menu item at the clicked position; the listener's boolean result
            // is ignored.
            owner.listener.onMenuItemSelected((MenuItem) owner.menu.getVisibleItems().get(position));
        }

        // The popup is dismissed whether or not a listener is set.
        owner.popup.dismiss();
    }

    PopupItemClickHandler(OverflowMenuPopup owner) {
        this.owner = owner;
    }
}
