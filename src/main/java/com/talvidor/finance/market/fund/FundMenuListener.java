/*
 * Handles taps in the fund tab's options popup. Item id 0 opens help, and every tap then dismisses
 * the popup that showOptionMenu stored on the fragment.
 */
package com.talvidor.finance.market.fund;

import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.drawer.NavigationDrawerController;

class FundMenuListener implements MenuItemChangeListener {
	final FundFragment fragment;

	FundMenuListener(FundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClickedOrValuedChanged(MenuItemModel item) {
		if (item.mMenuItemId == 0) {
			NavigationDrawerController.openHelp();
		}
		fragment.popupWindow.dismiss();
	}
}
