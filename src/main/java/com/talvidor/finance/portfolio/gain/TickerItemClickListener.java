/*
 * Single click router for the ticker edit screen, switching on the clicked view's id. Row-level
 * views carry their ViewHolder as tag, which gives the adapter position of the item. Header
 * buttons act on the current selection or open menus and dialogs on the fragment.
 */
package com.talvidor.finance.portfolio.gain;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.filter.PortfolioRow;
import com.talvidor.finance.portfolio.home.FlagHolder;
import com.talvidor.finance.utils.BaseFragment;

class TickerItemClickListener implements android.view.View.OnClickListener {
    final TickerEditFragment fragment;

    TickerItemClickListener(TickerEditFragment tickereditfragment) {
        fragment = tickereditfragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.smMenuViewLeft: {
                RecyclerView.ViewHolder viewholder = (RecyclerView.ViewHolder)view.getTag();
                // NO_POSITION means the row is not currently bound to an adapter position, for
                // example while it is being removed. The click is skipped so that get() is never
                // called with -1.
                if (viewholder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    break;
                }
                PortfolioTickerItem item = fragment.getData().getItems().get(viewholder.getAdapterPosition());
                ((SwipeHorizontalMenuLayout)viewholder.itemView).smoothCloseMenu(0);
                fragment.moveToTop(item);
                break;
            }
            case R.id.smMenuViewRight: {
                RecyclerView.ViewHolder viewholder = (RecyclerView.ViewHolder)view.getTag();
                if (viewholder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    break;
                }
                PortfolioTickerItem item = fragment.getData().getItems().get(viewholder.getAdapterPosition());
                SwipeHorizontalMenuLayout swipehorizontalmenulayout = (SwipeHorizontalMenuLayout)viewholder.itemView;
                // Right swipe action asks for removal, and the callback closes this row's menu
                // when the flow reports done.
                fragment.confirmRemove(item, new SwipeMenuCloseCallback(this, swipehorizontalmenulayout));
                break;
            }
            case R.id.item_container: {
                RecyclerView.ViewHolder viewholder = (RecyclerView.ViewHolder)view.getTag();
                if (viewholder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    break;
                }
                fragment.toggleSelection(viewholder.getAdapterPosition());
                break;
            }
            // Posts FlagHolder(true) before calling popupFragment to leave the edit screen.
            case R.id.back_button:
                org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(true));
                BaseFragment.popupFragment();
                break;
            case R.id.delete_button:
                fragment.showDeleteDialog();
                break;
            case R.id.selected_items_count:
                fragment.showSelectionMenu(view);
                break;
            case R.id.push_to_top_button:
                // Acts on the first selected item only, so this path needs a non-empty selection
                // or get(0) throws.
                fragment.moveToTop(fragment.getSelectedItems().get(0));
                break;
            case R.id.edit_more_button:
                fragment.showItemMenu(view);
                break;
            default:
                break;
        }
    }
}
