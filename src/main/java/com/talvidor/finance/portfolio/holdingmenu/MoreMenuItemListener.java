/*
 * Handles the all-portfolio overflow menu built by PortfolioMenuController.showMoreMenu. Create
 * opens an empty portfolio editor, given the user's existing portfolio list. Manage opens the
 * portfolio management screen, and help opens the help page through the navigation drawer
 * controller. Screens are requested by posting a FragmentRequest on EventBus. Every item, known or
 * not, is reported as handled by returning true.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.MenuItem;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.main.drawer.NavigationDrawerController;
import com.talvidor.finance.portfolio.gain.AddOrEditPortfolioFragment;
import com.talvidor.finance.portfolio.manage.ManagePortfoliosFragment;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;

class MoreMenuItemListener implements OverflowMenuPopup.OnMenuItemSelectedListener {
    final PortfolioMenuController controller;

    MoreMenuItemListener(PortfolioMenuController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.all_portofolio_menu_create: {
                // The cast requires AppSession.getAppContext() to be the MainApplication instance;
                // any other context throws ClassCastException.
                AddOrEditPortfolioFragment fragment = AddOrEditPortfolioFragment.newInstance("", null, ((MainApplication) AppSession.getAppContext()).getUserContext().getPortfolioList());
                EventBus.getDefault().post(new FragmentRequest(fragment));
                break;
            }
            case R.id.help_and_feedback:
                NavigationDrawerController.openHelp();
                break;
            case R.id.all_portofolio_menu_manage:
                EventBus.getDefault().post(new FragmentRequest(new ManagePortfoliosFragment()));
                break;
            default:
        }
        return true;
    }
}
