/*
 * Shows an ObservableArrayList of GridTickerItem as a three-column RecyclerView grid and opens
 * TickerActivity for a tapped cell. setupGridView, run by data binding, installs the layout,
 * spacing and adapter on first use; later calls swap the list and redraw. bindItem stores each
 * item in its cell's tag, and onClick reads it back from there. The adapter holds the caller's
 * list itself, not a copy.
 */
package com.talvidor.finance.market.common.grid;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketGridTickerItemBinding;
import com.talvidor.finance.market.stock.sectorcard.SectorSpacingDecoration;
import com.talvidor.finance.stocks.TickerActivity;

public class GridTickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ObservableArrayList<GridTickerItem> items;
    @BindingAdapter({"init_grid_view_recyclerview"})
    public static void setupGridView(final RecyclerView grid, final ObservableArrayList<GridTickerItem> items) {
        // A null adapter marks the first call; repeating the setup would stack another spacing
        // decoration.
        if (grid.getAdapter() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(grid.getContext(), 3);
            grid.addItemDecoration(
                    new SectorSpacingDecoration(grid.getContext(), R.dimen.item_offset));
            grid.setLayoutManager(layoutManager);
            grid.setAdapter(new GridTickerAdapter(items));
            // Every cell has the default view type 0, so one pool keeps up to 500 spare cells for
            // reuse.
            grid.getRecycledViewPool().setMaxRecycledViews(
                    grid.getAdapter().getItemViewType(0), 500);
        }
        else {
            ((GridTickerAdapter)grid.getAdapter()).setItems(items);
            // setItems only swaps the reference, so this full refresh is what shows the new list.
            grid.getAdapter().notifyDataSetChanged();
        }
    }
    public void setItems(ObservableArrayList<GridTickerItem> items) {
        this.items =items;
    }

    public GridTickerAdapter(ObservableArrayList<GridTickerItem> items) {
        this.items = items;
    }

    private String logTag = "GridviewAdapter";
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return inflateViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataBindingViewHolder<MarketGridTickerItemBinding>) holder, position);
    }

    public DataBindingViewHolder<MarketGridTickerItemBinding> inflateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DataBindingViewHolder<MarketGridTickerItemBinding> viewHolder =
                new DataBindingViewHolder<>(
                        inflater.inflate(
                                R.layout.market_common_grid_view_ticker_recyclerview_item,
                                parent, false));
        return viewHolder;
    }

    public void bindItem(DataBindingViewHolder<MarketGridTickerItemBinding> viewHolder, int position) {

        // position is assumed below items.size(); an out-of-range value throws.
        final GridTickerItem item = items.get(position);

        viewHolder.getBinding().setItem(item);
        viewHolder.getBinding().getRoot().setTag(item);
        // This adapter is the one listener for every cell; the tag tells onClick which item was
        // tapped.
        viewHolder.getBinding().getRoot().setOnClickListener(this);
        viewHolder.getBinding().getRoot().setTag(item);
        // Applies the item now rather than on the next frame, so a recycled cell never briefly
        // shows its old item.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        GridTickerItem item = (GridTickerItem)v.getTag();
        if (item != null) {
            TickerActivity.launch(item.tuple.get());
        }
    }
}
