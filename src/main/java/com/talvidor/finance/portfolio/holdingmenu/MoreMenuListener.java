/*
 * Overflow menu handler for the holdings screen, set by HoldingItemController.showMoreMenu. Only
 * the help item acts, opening help through the navigation drawer controller, and every selection
 * is reported as handled.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.MenuItem;

import com.talvidor.finance.R;
import com.talvidor.finance.main.drawer.NavigationDrawerController;
import com.talvidor.finance.widget.OverflowMenuPopup;

class MoreMenuListener implements OverflowMenuPopup.OnMenuItemSelectedListener {
    final HoldingItemController holder;

    MoreMenuListener(HoldingItemController holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.help_and_feedback:
                NavigationDrawerController.openHelp();
                break;
            default:
        }
        return true;
    }
}
