/*
 * Shows SpitBrief rows in a RecyclerView through data binding. Layouts reach it through the
 * setupSpitRecyclerView attribute, which calls bindItems. The first call installs a vertical
 * LinearLayoutManager and a new adapter, and every later call swaps the list into the existing
 * adapter and refreshes it.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundBriefSpitItemBinding;
import com.talvidor.finance.databinding.FundRankingItemBinding;
import com.talvidor.finance.networkapi.beans.SpitBrief;

import java.util.ArrayList;

public class SpitBriefAdapter extends RecyclerView.Adapter {

    private FundRankingItemBinding binding;
    /**
     * May become null through the constructor or setItems, in which case getItemCount reports 0
     * rows.
     */
    private ArrayList<SpitBrief> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SpitBriefAdapter(ArrayList<SpitBrief> spitList) {
        this.items = spitList;
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the adapter
     * afterwards, as bindItems does.
     */
    public void setItems(ArrayList<SpitBrief> items) {
        this.items = items;
    }

    public DataBindingViewHolder<FundBriefSpitItemBinding> createItemHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_brief_spit_recyclerview_item, parent, false));
    }

    public void bindItemHolder(DataBindingViewHolder<FundBriefSpitItemBinding> viewHolder, int position) {
        SpitBrief spitBrief = items.get(position);
        viewHolder.getBinding().setSpitBrief(spitBrief);
        // Applies the new SpitBrief at once rather than on the next frame, so a recycled row never
        // shows the previous item's values.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @BindingAdapter("setupSpitRecyclerView")
    public static void bindItems(RecyclerView recyclerView, ArrayList<SpitBrief> spitBrief) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new SpitBriefAdapter(spitBrief));
            // The default getItemViewType returns the same type for every position, so this lets
            // the pool keep up to 500 rows of the single layout.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((SpitBriefAdapter) recyclerView.getAdapter()).setItems(spitBrief);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
