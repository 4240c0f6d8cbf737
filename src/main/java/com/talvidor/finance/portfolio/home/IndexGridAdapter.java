/*
 * Shows up to three watch-list index tickers in a three-column grid. Each bind wraps a ticker in a
 * new IndexGridItemModel with first and last flags, binds it, and stores it as the cell's tag. A
 * click reads the tag back and opens TickerActivity for that ticker. The static binding adapter
 * builds the grid on the first bind and later only swaps the list and re-binds.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.BindingAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.WatchListIndexGridItemBinding;
import com.talvidor.finance.market.stock.sectorcard.SectorSpacingDecoration;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

import java.util.List;

public class IndexGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Not read anywhere in this class.
     */
    private String TAG = "GridviewAdapter";

    private List<TickerTuple> tickers;

    public IndexGridAdapter(List<TickerTuple> tickers) {
        this.tickers = tickers;
    }

    /**
     * Replaces the list without notifying; bindGridView calls notifyDataSetChanged right after.
     */
    public void setTickers(List<TickerTuple> tickers) {
        this.tickers = tickers;
    }

    public DataBindingViewHolder<WatchListIndexGridItemBinding> createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.watch_list_index_grid_item, parent, false);
        return new DataBindingViewHolder<>(v);
    }

    public void bindItem(DataBindingViewHolder<WatchListIndexGridItemBinding> holder, int position) {
        // A fresh model is made on every bind, so no cell state carries over when a view is
        // recycled.
        IndexGridItemModel item = new IndexGridItemModel();
        TickerTuple tupe = tickers.get(position);
        item.ticker.set(tupe);
        // Both flags use getItemCount, so the cap applies. With five tickers (count 3), position 0
        // gets notFirst false and position 2 gets notLast false.
        item.notFirst.set(position != 0);
        item.notLast.set(position != getItemCount() - 1);
        holder.getBinding().setItem(item);
        // The model rides on the root view's tag so onClick can recover the ticker without a
        // position lookup.
        holder.getBinding().getRoot().setTag(item);
        holder.getBinding().getRoot().setOnClickListener(this);
        holder.getBinding().getRoot().setTag(item);
        // Bindings are applied now rather than on the next frame, so a recycled cell never shows
        // the previous ticker.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Caps the count at three. A null list gives 0, two tickers give 2, and five tickers give
        // 3, one row of the three-column grid.
        return tickers==null ? 0 : tickers.size()<3 ? tickers.size() : 3;

    }

    @Override
    public void onClick(View v) {
        // The tag is always an IndexGridItemModel, because bindItem sets it on every cell this
        // adapter binds.
        IndexGridItemModel item = (IndexGridItemModel) v.getTag();
        TickerActivity.launch(item.ticker.get());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because every holder comes from createItemHolder.
        bindItem((DataBindingViewHolder<WatchListIndexGridItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @BindingAdapter("init_market_index_grid_view")
    public static void bindGridView(final RecyclerView view, List<TickerTuple> list) {
        // Setup runs only on the first bind, so the decoration is added once instead of piling up
        // on each rebind.
        if (view.getAdapter() == null) {
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), 3);
            view.addItemDecoration(new SectorSpacingDecoration(view.getContext(), R.dimen.dd00));
            view.setLayoutManager(manager);
            view.setAdapter(new IndexGridAdapter(list));
            // getItemViewType is not overridden, so this is the single default view type; the pool
            // may keep up to 500 recycled cells of it.
            view.getRecycledViewPool().setMaxRecycledViews(view.getAdapter().getItemViewType(0), 500);
        } else {
            IndexGridAdapter adapter = (IndexGridAdapter) view.getAdapter();
            adapter.setTickers(list);
            // The whole grid is re-bound, since a new list can differ at every position.
            view.getAdapter().notifyDataSetChanged();
        }
    }

}
