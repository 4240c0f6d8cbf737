/*
 * Shows a list of Executive items in a RecyclerView through data binding, one
 * stock_brief_leader_item row per entry. A layout attribute triggers the static setup method. On
 * its first call it installs a vertical LinearLayoutManager and a new adapter. Later calls hand
 * the new list to that same adapter and redraw every row. RecyclerView's create and bind callbacks
 * delegate to the typed inflate and bind helpers.
 */
package com.talvidor.finance.stocks.summary;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.StockBriefLeaderItemBinding;
import com.talvidor.finance.networkapi.beans.Executive;

import java.util.ArrayList;

/**
 * 股票高管
 */
public class ExecutiveAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by the constructor and setExecutives; a null list counts as zero rows in
     * getItemCount.
     */
    private ArrayList<Executive> executives = new ArrayList<>();

    public ExecutiveAdapter(ArrayList<Executive> executives) {
        this.executives = executives;
    }

    public void setExecutives(ArrayList<Executive> executives) {
        this.executives = executives;
    }

    public DataBindingViewHolder<StockBriefLeaderItemBinding> inflateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.stock_brief_leader_item, parent, false));
    }


    public void bindViewHolder(DataBindingViewHolder<StockBriefLeaderItemBinding> holder, int position) {
        // The executive is bound to the row and kept as the row root's tag. executePendingBindings
        // applies it at once, before the row is shown.
        Executive executive = executives.get(position);
        holder.getBinding().setExecutive(executive);
        holder.getBinding().getRoot().setTag(executive);
        holder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return executives != null ? executives.size() : 0;
    }

    @BindingAdapter("setupStockBriefExecutiveRecyclerView")
    public static void setupExecutiveRecyclerView(RecyclerView recyclerView, ArrayList<Executive> data) {
        // Reuses any adapter already present; the cast in the else branch requires it to be an
        // ExecutiveAdapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new ExecutiveAdapter(data));
            // With a single view type, type 0 is the pool key, and the pool keeps up to 500 spare
            // rows of it.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((ExecutiveAdapter) recyclerView.getAdapter()).setExecutives(data);
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder<StockBriefLeaderItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
