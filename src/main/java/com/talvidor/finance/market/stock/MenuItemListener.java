/*
 * Routes clicks from the stock page's option menu by item id: 0 opens category selection, 1 opens
 * the global indices picker built from the fragment's current tickers, and 2 opens help. These ids
 * match the ones set in StockMarketFragment.showOptionMenu. The popup is dismissed after every
 * click, including a click on an id that matches none of them.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.drawer.NavigationDrawerController;
import com.talvidor.finance.market.UserGlobalIndicesManager;
import com.talvidor.finance.settings.b.CategorySelectionFragment;

class MenuItemListener implements MenuItemChangeListener {
    final StockMarketFragment owner;

    MenuItemListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClickedOrValuedChanged(MenuItemModel menuItemModel) {
        if (menuItemModel.mMenuItemId == 0) {
            CategorySelectionFragment.openCategorySelection();
        } else if (menuItemModel.mMenuItemId == 1) {
            UserGlobalIndicesManager.getInstance().showIndicesPicker(owner.buildCategoryTree(),
                    owner.binding.getRoot().getContext());
        } else if (menuItemModel.mMenuItemId == 2) {
            NavigationDrawerController.openHelp();
        }
        owner.popupWindow.dismiss();
    }
}
