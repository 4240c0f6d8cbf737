/*
 * Handles the selection overflow menu: "select all" and "cancel all" call setAllSelected(true) or
 * setAllSelected(false) on the owning list fragment, and any other item id is ignored. It returns
 * true for every item, so each selection counts as handled.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.MenuItem;

import com.talvidor.finance.R;
import com.talvidor.finance.widget.OverflowMenuPopup;

class SelectionMenuListener implements OverflowMenuPopup.OnMenuItemSelectedListener {
    final BasePortfolioListFragment owner;

    SelectionMenuListener(BasePortfolioListFragment self) {
        owner = self;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_item_select_all:
                owner.setAllSelected(true);

                break;
            case R.id.menu_item_cancel_all:
                owner.setAllSelected(false);

                break;
            default:
                break;
        }
        return true;
    }
}
