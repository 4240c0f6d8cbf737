/*
 * Handles overflow menu choices for the portfolio screen; PortfolioClickListener.showPortfolioMenu
 * creates it for the page shown when the menu opened. Refresh goes through the host fragment's
 * current page at selection time. Edit and simulated holdings use the captured page's portfolio.
 * Those two and index customization open their screens by posting a FragmentRequest on the
 * EventBus.
 */
package com.talvidor.finance.portfolio.home;

import android.content.Context;
import android.view.MenuItem;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.portfolio.gain.TickerEditFragment;
import com.talvidor.finance.portfolio.holding.HoldingFragment;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;

class PortfolioMenuListener implements OverflowMenuPopup.OnMenuItemSelectedListener {
    /**
     * The fragment is reached through this listener's package-visible fragment field.
     */
    final PortfolioClickListener outer;
    final PortfolioPageFragment portfolio;

    PortfolioMenuListener(PortfolioClickListener outer, PortfolioPageFragment portfolio) {
        this.outer = outer;
        this.portfolio = portfolio;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                // The page is looked up at selection time rather than taken from the captured
                // page; it must not be null.
                outer.fragment.getCurrentFragment().onWatchListChanged();
                break;
            case R.id.menu_item_edit:
                TickerEditFragment editContainer = TickerEditFragment.newInstance(portfolio.getPortfolio());
                EventBus.getDefault().post(new FragmentRequest(editContainer));
                break;
            case R.id.menu_item_simulated_holdings:
                HoldingFragment containerFragment = HoldingFragment.newInstance(portfolio.getPortfolio());
                EventBus.getDefault().post(new FragmentRequest(containerFragment));
                break;
            case R.id.menu_item_customize_indices:
                Context appContext = AppSession.getAppContext();
                // Titles for the list of indexes already added and the list of all indexes.
                String selectedCategoryTitle = appContext.getString(R.string.added_indices);
                String unselectedCategoryTitle = appContext.getString(R.string.all_indices);
                CategoryTree categoryTree = GlobalIndexManager.getInstance().getCategoryList();
                MainApplication application = (MainApplication) SystemUtils.getContext();
                // The current user's selected watch-list category and the global index tree seed
                // the customization screen.
                CustomizeCategoryFragment customizeCategoryFragment
                        = CustomizeCategoryFragment.newInstance(selectedCategoryTitle, unselectedCategoryTitle,
                        application.getUserContext().getCurrentUser().getSelectedWatchListCategory(), categoryTree,
                        CustomizeCategoryFragment.TYPE_INDEX, 0, 3);
                EventBus.getDefault().post(new FragmentRequest(customizeCategoryFragment));
            default:
                break;

        }
        // Every item, including unknown ids, counts as handled.
        return true;
    }
}
