/*
 * Shows an ObservableArrayList of TickerItem as a vertical RecyclerView list and reports taps to a
 * TickerItemCallback. Data binding calls setupListView, which installs a new layout manager and
 * adapter on every call. bindItem tags each row with its item and gives the binding a
 * TickerItemClickListener built from the current callback, which reads the tag back on click.
 * updateData swaps the list, callback and card id without notifying RecyclerView, so the caller
 * has to trigger a refresh.
 */
package com.talvidor.finance.market.common.list;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.TickerItemBinding;

public class ListTickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ListTickerAdapter(ObservableArrayList<TickerItem> items,
                             TickerItemCallback callback,
                             String cardId)  {
        this.items = items;
        this.itemListener = callback;
        this.cardId = cardId;
        this.clickListener = new TickerItemClickListener(callback);
    }

    private TickerItemClickListener clickListener;

    private ObservableArrayList<TickerItem> items;
    private TickerItemCallback itemListener;
    private String cardId;

    @BindingAdapter({"setupMarketCommonListTickerCard", "listTickerCardRecyclerViewItemClickListener", "listTickerCardId"})
    public static void setupListView(
            final RecyclerView list,
            final ObservableArrayList<TickerItem> items,
            TickerItemCallback callback,
            String cardId) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        // Declares that item changes never resize the RecyclerView itself, letting it skip
        // relayout of its own bounds.
        list.setHasFixedSize(true);
        list.setAdapter(new ListTickerAdapter(items, callback, cardId));
    }

    public void updateData(ObservableArrayList<TickerItem> items,
                             TickerItemCallback callback,
                             String cardId)  {
        this.items = items;
        this.itemListener = callback;
        this.cardId = cardId;
    }

    private String logTag = "ListRecyclerViewAdapter";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // RecyclerView passes the view type here; there is one row layout, so it is unused.
        return inflateViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataBindingViewHolder<TickerItemBinding>) holder, position);
    }

    public DataBindingViewHolder<TickerItemBinding> inflateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DataBindingViewHolder<TickerItemBinding> viewHolder =
                new DataBindingViewHolder<>(
                        inflater.inflate(R.layout.market_common_list_ticker_recyclerview_item,
                                parent, false));
        return viewHolder;
    }

    public void bindItem(DataBindingViewHolder<TickerItemBinding> viewHolder, int position) {

        // Guards against a position past the end of the list, leaving the row unbound instead of
        // throwing.
        if (position < items.size()) {
            final TickerItem item = items.get(position);
            viewHolder.getBinding().setViewModel(item);
            viewHolder.getBinding().getRoot().setTag(item);
            // Tagging clickableLayout too lets TickerItemClickListener find the item whichever of
            // the two views takes the click.
            viewHolder.getBinding().clickableLayout.setTag(item);
            item.setView(viewHolder.getBinding().getRoot());
            // Built from itemListener at bind time, so a callback passed to updateData reaches
            // rows as they are rebound.
            viewHolder.getBinding().setClickListener(new TickerItemClickListener(itemListener));

            // the last row is flagged
            if (position == items.size() - 1) {
                item.selected.set(Boolean.valueOf(true));
            }
            viewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
