/*
 * Routes clicks on the portfolio screen's header views by view id: search, side-menu toggle,
 * overflow menu, portfolio picker and gain summary. It reads the portfolio list and current page
 * from the fragment and the summary from the shared PortfolioObservables. Navigation happens by
 * posting FragmentRequest events on the EventBus rather than by changing fragments here.
 * PortfolioMenuListener handles the overflow menu's items and reaches back through the
 * package-visible fragment field.
 */
package com.talvidor.finance.portfolio.home;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.portfolio.sync.LockCommand;
import com.talvidor.finance.databinding.PortfolioFragmentBinding;
import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.portfolio.holding.HoldingFragment;
import com.talvidor.finance.portfolio.popup.PortfolioPopupMenu;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.search.SearchViewModel;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;

public class PortfolioClickListener implements View.OnClickListener
{
	private PortfolioObservables holder;
	private PortfolioFragmentBinding binding;
    PortfolioFragment fragment;

    public PortfolioClickListener(PortfolioFragmentBinding binding, PortfolioFragment fragment, PortfolioObservables holder)
	{
		this.binding = binding;
        this.fragment = fragment;
        this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		// Ids that match no branch are ignored.
		if (v.getId() == R.id.search_button)
		{
            SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
        }
		else if (v.getId() == R.id.menu_button)
		{
	        ((TalvidorMainActivity)AppSession.getCurrentActivity()).toggleMenu();
	        // The toggleMenu cast above requires the current activity to be a
	        // TalvidorMainActivity; the TOGGLE LockCommand then lets subscribers follow the drawer
	        // change.
	        EventBus.getDefault().post(new LockCommand(LockCommand.LockAction.TOGGLE));
		}
		else if (v.getId() == R.id.more_button)
		{
			showPortfolioMenu(v);
		}
		else if (v.getId() == R.id.current_portfolio_name)
		{
            // The initial selection is the selected portfolio's position among active portfolios;
            // indexOf gives -1 when it is not among them.
            PortfolioPopupMenu menu = new PortfolioPopupMenu(v,
                    fragment.getPortfolios(),
                    UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios().indexOf(fragment.getPortfolios().getSelectedPortfolio()));
            menu.show();
        }
		else if (v.getId() == R.id.gain_summary_container)
		{
			// Opens holdings for whatever portfolio the summary currently holds; PortfolioFragment
			// and PortfolioPageListener keep it set to the current one.
			HoldingFragment container = HoldingFragment.newInstance(holder.summary.get());
	        EventBus.getDefault().post(new FragmentRequest(container));
		}

	}


    /**
     * Does nothing when the fragment has no current page, because the menu listener needs that
     * page for its portfolio.
     */
    private void showPortfolioMenu(View btn) {
        PortfolioPageFragment page = fragment.getCurrentFragment();
        if (null != page)
        {
            OverflowMenuPopup popupMenu = new OverflowMenuPopup(fragment.getActivity(), btn);
            popupMenu.inflateMenu(R.menu.portfolio_menu);
            int menuWidth = fragment.getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width);
            popupMenu.getPopup().setWidth(menuWidth);
            int marginTop = fragment.getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
            // The offsets put the popup over the button, right-aligned. With a 48px button, a
            // 200px menu and an 8px margin, the vertical offset is -48+8 = -40 and the horizontal
            // offset is 48-200-8 = -160.
            popupMenu.getPopup().setVerticalOffset(-btn.getHeight() + marginTop);
            popupMenu.getPopup().setHorizontalOffset(btn.getWidth() - menuWidth - marginTop);
            // The page is captured now, so edit and holdings act on the portfolio shown when the
            // menu opened.
            popupMenu.setOnMenuItemSelectedListener(new PortfolioMenuListener(this, page));
            if (!popupMenu.isShowing())
            {
                popupMenu.show();
            }
        }
    }

}
