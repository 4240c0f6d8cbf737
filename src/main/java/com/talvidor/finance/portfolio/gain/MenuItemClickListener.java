/*
 * Overflow-menu handler for the add-or-edit portfolio page. The delete item hands the popup to the
 * owner's delete confirmation, and the cancel item closes the popup and pops the fragment stack.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.MenuItem;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.OverflowMenuPopup;

class MenuItemClickListener implements OverflowMenuPopup.OnMenuItemSelectedListener {

    final AddOrEditPortfolioFragment owner;
    final OverflowMenuPopup popup;

    MenuItemClickListener(AddOrEditPortfolioFragment f, OverflowMenuPopup p) {
        owner = f;
        popup = p;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Other item ids do nothing, yet true is still returned, so every selection counts as
        // handled.
        switch (menuItem.getItemId()) {
            case R.id.menu_portfolio_delete:
                owner.confirmDelete(popup);
                break;

            case R.id.menu_portfolio_cancel:
                // getPopup can return null, so dismiss runs only when a popup exists.
                if (popup.getPopup() != null) {
                    popup.getPopup().dismiss();
                }
                BaseFragment.popupFragment();
                break;
        }
        return true;
    }

}
