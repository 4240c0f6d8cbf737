/*
 * Coordinates the all-portfolio gain screen's toolbar. It holds the gain list view model and the
 * owning fragment, and exposes a currency spinner listener and a click listener that both call
 * back into it. showMoreMenu builds and positions the overflow menu. updateCurrency sends the
 * currency id stored in the view model to the server, so CurrencySpinnerListener writes that id
 * first.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.userapi.UserAppApi;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainListViewModel;
import com.talvidor.finance.portfolio.gain.PortfolioGainFragment;
import com.talvidor.finance.widget.OverflowMenuPopup;

public class PortfolioMenuController {
    final AllPortfolioGainListViewModel presenter;
    /**
     * The owning fragment, which ControllerClickListener calls to open the exchange list.
     */
    PortfolioGainFragment listener;
    /**
     * Exchange list index opened when the currency text is tapped.
     */
    public static final int DEFAULT_INDEX = 0;
    private Context context;
    public final AdapterView.OnItemSelectedListener currencySelectedListener = new CurrencySpinnerListener(this);
    public final View.OnClickListener clickListener = new ControllerClickListener(this);

    public PortfolioMenuController(AllPortfolioGainListViewModel viewModel, Context context, PortfolioGainFragment fragment) {
        presenter = viewModel;
        this.context = context;
        this.listener = fragment;
    }


    /**
     * Placed like HoldingItemController.showMoreMenu but with the all-portfolio menu: overlapping
     * the anchor by its height minus the margin and ending margin pixels inside its right edge.
     */
    final void showMoreMenu(View anchor) {
        OverflowMenuPopup menu = new OverflowMenuPopup(context, anchor);
        menu.inflateMenu(R.menu.all_portfolio_menu);
        int width = this.context.getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width);
        menu.getPopup().setWidth(width);
        int margin = this.context.getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
        menu.getPopup().setVerticalOffset(-anchor.getHeight() + margin);
        menu.getPopup().setHorizontalOffset(anchor.getWidth() - width - margin);
        menu.setOnMenuItemSelectedListener(new MoreMenuItemListener(this));
        if (!menu.isShowing()) {
            menu.show();
        }
    }

    final void updateCurrency() {
        UserAppApi.setPortfolioCurrencyId(presenter.allPortfolioGainObservable.get().currencyId.get(), new CurrencyUpdateListener(this));
    }
}
