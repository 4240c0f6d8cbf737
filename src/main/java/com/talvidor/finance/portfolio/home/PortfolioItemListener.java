/*
 * Handles clicks and long clicks inside a portfolio page. The category header opens a popup of
 * categories; the price and change columns drive the page's sort helper or change display mode;
 * the add button starts search. Ticker rows open the ticker screen on click and the edit screen on
 * long click. Row handlers find the tapped row through the RecyclerView.ViewHolder stored as the
 * view's tag, and map its adapter position into the page's ticker list.
 */
package com.talvidor.finance.portfolio.home;

import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.portfolio.gain.TickerEditFragment;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.search.SearchViewModel;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.usercenter.common.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class PortfolioItemListener implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Package-visible because CategoryMenuItemClickListener reaches the page through this field.
     */
    final PortfolioPageFragment portfolio;

    public PortfolioItemListener(PortfolioPageFragment portfolio) {
        this.portfolio = portfolio;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.current_category_name_container:{
                showCategoryMenu(v);
                break;
            }

            // Both the price column's layout and its text advance the sort, so a tap on either
            // behaves the same.
            case R.id.current_price_layout:
            case R.id.current_price:{
                portfolio.getSortHelper().nextSort();
                break;
            }

            // The ratio column cycles the sort within the current change mode, which the next case
            // switches.
            case R.id.updown_ratio_layout:
            case R.id.updown_ratio:{
                portfolio.getSortHelper().cycleSortForMode();
                break;
            }

            case R.id.updown_price_or_ratio:{
                portfolio.toggleChangeMode();
                break;
            }

            case R.id.add_more:{
                SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
                break;
            }

            case R.id.ticker_item_layout:{
                openTicker(v);
                break;
            }

        }
    }

    @Override
    public boolean onLongClick(View v) {

        // The row's tag must hold its ViewHolder. The adapter position then indexes the page's
        // ticker list, which must be in the adapter's order.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        // NO_POSITION is -1 while the adapter is updating; the event is not consumed then.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        // Finds the tapped ticker's index among its owning portfolio's items by comparing ticker
        // ids, and marks that item selected. If it is the third item, pos is 2; if nothing
        // matches, pos ends equal to the item count.
        PortfolioTickerItem portfolioItem = portfolio.getTickers().get(position);
        LocalPortfolio localPortfolio = UserProfile.getCurrentUser().getPortfolioList().getPortfolioById(portfolioItem.portfolioId);
        int pos = 0;
        for(PortfolioTickerItem item: localPortfolio.getItems()){
            if(item.getTickerId().compareTo(portfolioItem.tickerId) == 0){
                item.setSelected(true);
                break;
            }
            pos++;
        }

        // The edit screen opens on the owning portfolio at the index found above.
        TickerEditFragment tickerEditFragment = TickerEditFragment.newInstance(localPortfolio, pos);
        EventBus.getDefault().post(new FragmentRequest(tickerEditFragment));

        // True if the listener has consumed the event, false otherwise.
        return true;
    }

    private void showCategoryMenu(View anchor) {
        // The modal flag makes the popup take all touch input while shown. The vertical offset of
        // minus the anchor height places it over the anchor instead of below it.
        ListPopupWindow lpw = new ListPopupWindow(portfolio.getActivity(), null);
        lpw.setModal(true);
        lpw.setAnchorView(anchor);
        lpw.setVerticalOffset(-anchor.getHeight());
        lpw.setHorizontalOffset(
                portfolio.getResources().getDimensionPixelOffset(R.dimen.portfolio_pop_up_menu_offset));
        lpw.setOnItemClickListener(
                new CategoryMenuItemClickListener(this, lpw));
        // The adapter and the item click listener both index the page's type id list, so a row's
        // position means the same type in both.
        lpw.setAdapter(new CategoryMenuAdapter(portfolio));
        lpw.setWidth(SystemUtils.getContext().getResources().getDimensionPixelSize(R.dimen.portfolio_category_menu_width));
        lpw.show();
    }

    private void openTicker(View anchor) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) anchor.getTag();
        int position = holder.getAdapterPosition();
        // Besides the pending-update position, this also checks the ticker list for null before
        // indexing it.
        if(position != RecyclerView.NO_POSITION && portfolio.getTickers() != null) {
            PortfolioTickerItem item = portfolio.getTickers().get(position);
            TickerActivity.launch(item.toTuple());
        }
    }
}
