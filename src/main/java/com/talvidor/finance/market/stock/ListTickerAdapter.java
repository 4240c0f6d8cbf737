/*
 * RecyclerView adapter showing TickerItem rows, each bound through data binding to the ticker item
 * layout. A binding adapter sets up a RecyclerView from layout attributes with a vertical layout
 * manager and a new adapter. Each row gets its item as view model and tag, the item keeps a
 * reference to its row view, and the last row hides its bottom divider.
 */
package com.talvidor.finance.market.stock;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.TickerItemBinding;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.market.common.list.TickerItemClickListener;

import java.util.ArrayList;

public class ListTickerAdapter extends RecyclerView.Adapter {
    private ArrayList<TickerItem> tickers;
    private TickerItemCallback itemClickListener;
    private TickerItemClickListener presenter;
    private String tag = "ListRecyclerViewAdapter";
    private String tickerId;

    /**
     * Data binding calls this when a view sets all three attributes; each call replaces both the
     * layout manager and the adapter.
     */
    @BindingAdapter({
            "setupMarketCardDetail",
            "listTickerCardRecyclerViewItemClickListener",
            "listTickerCardId"
    })
    public static void setupListCard(RecyclerView recyclerView, ArrayList<TickerItem> tickers,
            TickerItemCallback tickerItemCallback, String id) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ListTickerAdapter adapter = new ListTickerAdapter(tickers, tickerItemCallback, id);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the given list itself, so later changes to it show after a notify call.
     */
    public ListTickerAdapter(ArrayList<TickerItem> tickers, TickerItemCallback itemClickListener, String id) {
        this.tickers = tickers;
        this.itemClickListener = itemClickListener;
        tickerId = id;
        presenter = new TickerItemClickListener(itemClickListener);
    }

    /**
     * Swaps the data source without notifying, so the caller must call notifyDataSetChanged for
     * rows to redraw.
     */
    public void updateTickers(ArrayList<TickerItem> tickers, TickerItemCallback callback, String id) {
        this.tickers = tickers;
        this.itemClickListener = callback;
        tickerId = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only holder factory and viewType is
        // never used.
        bindItem((DataBindingViewHolder<TickerItemBinding>) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return tickers != null ? tickers.size() : 0;
    }

    public DataBindingViewHolder<TickerItemBinding> inflateViewHolder(
            ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<TickerItemBinding>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_common_list_ticker_recyclerview_item, parent, false));
    }

    public void bindItem(DataBindingViewHolder<TickerItemBinding> holder, int position) {
        // Positions past the end of the list are skipped.
        if (position < tickers.size()) {
            TickerItem tuple = tickers.get(position);
            holder.getBinding().setViewModel(tuple);
            // Both the root and the clickable layout carry the item as tag.
            holder.getBinding().getRoot().setTag(tuple);
            holder.getBinding().clickableLayout.setTag(tuple);
            tuple.setView(holder.getBinding().getRoot());
            holder.getBinding().setClickListener(new TickerItemClickListener(itemClickListener));
            // Only the final row hides its divider; with five tickers that is position 4.
            if (position == (tickers.size() - 1)) {
                tuple.hideBottomDivider.set(true);
            }
            /*
           * Here forcedly ask for the binding to execute pending binding operations.
           * */
            holder.getBinding().executePendingBindings();
        }
    }
}
