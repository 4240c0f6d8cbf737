/*
 * A RecyclerView adapter that shows StockBulletin items with a data-bound row layout, plus a
 * binding adapter that attaches it to a RecyclerView. Each row gets its bulletin, a shared click
 * listener, and the bulletin as the root view's tag, which the click listener reads to open the
 * detail. setupRecyclerView creates the adapter and a linear layout manager on the first binding,
 * and afterwards only swaps the list and refreshes every row.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.StockBulletinItemBinding;
import com.talvidor.finance.networkapi.beans.StockBulletin;

import java.util.ArrayList;

public class StockBulletinAdapter extends RecyclerView.Adapter {
    private ArrayList<StockBulletin> bulletins = new ArrayList<StockBulletin>();
    StockBulletinClickListener clickListener = new StockBulletinClickListener();

    /**
     * The list is kept by reference; a null list gives an item count of zero.
     */
    public StockBulletinAdapter(ArrayList<StockBulletin> bulletins) {
        this.bulletins = bulletins;
        clickListener = new StockBulletinClickListener();
    }
    /**
     * The adapter must be notified afterwards; setupRecyclerView does so with
     * notifyDataSetChanged.
     */
    public void setBulletins(ArrayList<StockBulletin> bulletins) {
        this.bulletins = bulletins;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DataBindingViewHolder<StockBulletinItemBinding>)holder, position);
    }


    public DataBindingViewHolder<StockBulletinItemBinding> createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_bulletin_recyclerview_item, parent, false);
        return new DataBindingViewHolder<StockBulletinItemBinding>(itemView);
    }

    public void bindItem(DataBindingViewHolder<StockBulletinItemBinding> holder, int position) {
        StockBulletin bulletin = bulletins.get(position);
        holder.getBinding().setBulletin(bulletin);
        // The tag carries the bulletin to StockBulletinClickListener.
        holder.getBinding().rootLayout.setTag(bulletin);
        holder.getBinding().setSummary(clickListener);
        // Applies the bindings at once so the row shows this bulletin before it is drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return bulletins != null ? bulletins.size() : 0;
    }


    /**
     * Called by data binding for the setupStockBulletinRecyclerView attribute when the bound list
     * is set.
     */
    @BindingAdapter("setupStockBulletinRecyclerView")
    public static void setupRecyclerView(RecyclerView recyclerView, ArrayList<StockBulletin> bulletins) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new StockBulletinAdapter(bulletins));
            // Lets the pool keep up to 500 recycled rows of the row type; getItemViewType is not
            // overridden, so position 0 gives the default type even for an empty list.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((StockBulletinAdapter) recyclerView.getAdapter()).setBulletins(bulletins);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
