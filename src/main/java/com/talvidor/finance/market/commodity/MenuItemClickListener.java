/*
 * Handles a click in the commodity options popup: item id 0 opens help through the navigation
 * drawer, and the stored popup is dismissed for any item.
 */
package com.talvidor.finance.market.commodity;

import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.drawer.NavigationDrawerController;

class MenuItemClickListener implements MenuItemChangeListener {
    final CommodityFragment owner;

    MenuItemClickListener(CommodityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClickedOrValuedChanged(MenuItemModel item) {
        if (item.mMenuItemId == 0) {
            NavigationDrawerController.openHelp();
        }
        owner.popupWindow.dismiss();
    }
}
