/*
 * Routes toolbar clicks on the all-portfolio gain screen by view id: the more button opens the
 * controller's overflow menu, the currency text asks the owning fragment to open the exchange list
 * at the default index, back pops the current fragment, and search starts a search over all types.
 * Any other id is ignored.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.search.SearchViewModel;
import com.talvidor.finance.utils.BaseFragment;

class ControllerClickListener implements View.OnClickListener {
    final PortfolioMenuController controller;

    ControllerClickListener(PortfolioMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_button:
                controller.showMoreMenu(view);
                break;
            case R.id.back_button:
                BaseFragment.popupFragment();
                return;

            case R.id.currency_text:
                controller.listener.openExchangeList(PortfolioMenuController.DEFAULT_INDEX);
                return;

            case R.id.search_button:
                SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
                return;

            default:
        }
    }
}
