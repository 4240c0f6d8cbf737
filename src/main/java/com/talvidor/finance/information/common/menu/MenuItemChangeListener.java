/*
 * Callback that receives the menu row model whenever that row is clicked or its value changes.
 */
package com.talvidor.finance.information.common.menu;

/**
 * Callback for menu rows, fired on a row click and on every checkbox change.
 */
public interface MenuItemChangeListener {

    void onItemClickedOrValuedChanged(MenuItemModel menuItemModel);
}
