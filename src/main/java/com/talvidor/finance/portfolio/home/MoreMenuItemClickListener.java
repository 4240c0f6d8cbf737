/*
 * Dispatches overflow menu choices for a portfolio page. Refresh asks the pager fragment's current
 * page to reload its watch list. Edit, holdings and index customisation post a FragmentRequest on
 * the default event bus. The simulated holdings entry first checks whether the current user is
 * anonymous, and if so shows a login prompt instead of opening holdings. Every selection is
 * reported as handled.
 */
package com.talvidor.finance.portfolio.home;

import android.view.MenuItem;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.portfolio.gain.TickerEditFragment;
import com.talvidor.finance.portfolio.holding.HoldingFragment;
import com.talvidor.finance.settings.mystockviewset.MyStockViewSetFragment;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;

class MoreMenuItemClickListener implements OverflowMenuPopup.OnMenuItemSelectedListener {
    /**
     * The outer click listener supplies the pager fragment and the view binding whose root context
     * the login dialog uses.
     */
    final PortfolioClickListener2 clickListener;
    final PortfolioPageFragment portfolio;

    MoreMenuItemClickListener(final PortfolioClickListener2 clickListener, final PortfolioPageFragment portfolio) {
        this.clickListener = clickListener;
        this.portfolio = portfolio;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                // Refresh goes to whatever page the pager fragment reports as current when the
                // item is tapped, not to the page captured when the menu was built.
                clickListener.fragment.getCurrentFragment().onWatchListChanged();
                break;

            case R.id.menu_item_edit:
                TickerEditFragment edit = TickerEditFragment.newInstance(portfolio.getPortfolio());
                EventBus.getDefault().post(new FragmentRequest(edit));
                break;

            case R.id.menu_item_simulated_holdings:
                // Anonymous users only reach the holdings screen by accepting the login prompt,
                // whose positive button LoginPromptClickListener handles.
                if (UserProfile.getCurrentUser().isAnonymousUser()) {
                    new DialogBuilder(clickListener.binding.getRoot().getContext())
                            .setTitleRes(R.string.label_title_prompt)
                            .setMessage(SystemUtils.getContext().getString(R.string.label_message_need_login))
                            .setNegativeButtonRes(R.string.dialog_login_left_text, null)
                            .setPositiveButtonRes(R.string.dialog_login_right_text, new LoginPromptClickListener(this)).show();
                }else {
                    HoldingFragment holdingFragment = HoldingFragment.newInstance(portfolio.getPortfolio());
                    EventBus.getDefault().post(new FragmentRequest(holdingFragment));
                }
                break;


            case R.id.menu_item_customize_indices:
                EventBus.getDefault().post(new FragmentRequest(new MyStockViewSetFragment()));

        }

        // Returning true marks every selection as consumed, including ids that match none of the
        // cases.
        return true;
    }
}
