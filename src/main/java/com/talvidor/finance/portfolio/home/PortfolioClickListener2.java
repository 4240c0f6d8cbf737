/*
 * Routes clicks on the portfolio screen's header controls by view id: search, menu, overflow,
 * portfolio name and gain summary. It holds the screen's binding, pager fragment and observables;
 * MoreMenuItemClickListener reads the first two back through package-visible fields. Each action
 * starts search, posts a FragmentRequest, or shows a popup. The menu button also posts a lock
 * toggle command once the main activity has handled it.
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

public class PortfolioClickListener2 implements View.OnClickListener {
    /**
     * Package-visible so the overflow menu listener can read the root view's context and the
     * pager's current page.
     */
    PortfolioFragmentBinding binding;
    PortfolioFragment fragment;
    private PortfolioObservables viewModel;

    public PortfolioClickListener2(PortfolioFragmentBinding binding, PortfolioFragment fragment, PortfolioObservables viewModel) {
        this.binding = binding;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
        } else if (v.getId() == R.id.menu_button) {
            ((TalvidorMainActivity) AppSession.getCurrentActivity()).onMenuButtonClicked();
            // After the main activity handles the menu button, a lock toggle command is also
            // posted on the event bus.
            EventBus.getDefault().post(new LockCommand(LockCommand.LockAction.TOGGLE));

        } else if (v.getId() == R.id.more_button) {
            showMoreMenu(v);
        }  else if (v.getId() == R.id.current_portfolio_name){
            // The popup gets the selected portfolio's index within the user's active portfolios;
            // indexOf yields -1 if that portfolio is not among them.
            PortfolioPopupMenu portfolioPopupMenu = new PortfolioPopupMenu(v,fragment.getPortfolios(), UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios().indexOf(fragment.getPortfolios().getSelectedPortfolio()));
            portfolioPopupMenu.show();
        }  else if(v.getId() == R.id.gain_summary_container){
            // Opens holdings for whatever portfolio the summary observable holds at click time.
            HoldingFragment holdingFragment = HoldingFragment.newInstance(viewModel.summary.get());
            EventBus.getDefault().post(new FragmentRequest(holdingFragment));
        }
    }


    /**
     * Builds and shows the overflow menu for the pager's current page. Nothing happens when there
     * is no current page, because the item listener needs a page.
     */
    private void showMoreMenu(View anchor){
        PortfolioPageFragment page = fragment.getCurrentFragment();

        if (page != null ) {
            OverflowMenuPopup menu = new OverflowMenuPopup(fragment.getActivity(), anchor);
            menu.inflateMenu(R.menu.portfolio_menu);
            int width = fragment.getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width);
            menu.getPopup().setWidth(width);
            int visualOffset = fragment.getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
            // The vertical offset moves the popup up by the anchor height and back down by the
            // margin. The horizontal offset moves it left by the popup width less the anchor
            // width, plus the margin. For a 48x48 anchor, a 300 px width and an 8 px margin, that
            // gives -40 and 48-300-8 = -260.
            int vertOffset = -anchor.getHeight() + visualOffset;
            menu.getPopup().setVerticalOffset(vertOffset);
            int horizOffset = anchor.getWidth() - width - visualOffset;
            menu.getPopup().setHorizontalOffset(horizOffset);
            MoreMenuItemClickListener listener = new MoreMenuItemClickListener(this, page);
            menu.setOnMenuItemSelectedListener(listener);
            if (!menu.isShowing()) {
                menu.show();
            }
        }
    }
}
