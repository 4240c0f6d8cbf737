/*
 * Shows SectorList items as a three-column grid of stock_brief_sector_item rows through data
 * binding. The static setup method, triggered by a layout attribute, creates the grid and adapter
 * once and afterwards only swaps the list and redraws. Each row gets its sector both as bound data
 * and as the root's tag. Every row also gets the same SectorClickHandler, which reads that tag to
 * know which sector was tapped.
 */
package com.talvidor.finance.stocks.summary;

import android.databinding.BindingAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.StockBriefSectorItemBinding;
import com.talvidor.finance.networkapi.beans.SectorList;

import java.util.ArrayList;

/**
 * 股票板块
 */

public class SectorAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by the constructor and setSectors; a null list counts as zero rows.
     */
    private ArrayList<SectorList> sectors = new ArrayList<>();
    /**
     * Created once per adapter and shared by every row. It reads the sector from the clicked
     * view's tag, so the view it is attached to must carry that tag.
     */
    SectorClickHandler clickListener;

    public SectorAdapter(ArrayList<SectorList> sectors) {
        this.sectors = sectors;
        clickListener = new SectorClickHandler();
    }

    public void setSectors(ArrayList<SectorList> sectors) {
        this.sectors = sectors;
    }

    public DataBindingViewHolder<StockBriefSectorItemBinding> inflateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.stock_brief_sector_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<StockBriefSectorItemBinding> holder, int position) {
        SectorList sector = sectors.get(position);
        holder.getBinding().setSector(sector);
        // The tag must be set here because the shared click handler has no other way to tell rows
        // apart.
        holder.getBinding().getRoot().setTag(sector);
        holder.getBinding().setSummary(clickListener);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return sectors != null ? sectors.size() : 0;
    }


    @BindingAdapter("setupStockBriefSectorRecyclerView")
    public static void setupSectorRecyclerView(RecyclerView recyclerView, ArrayList<SectorList> data) {
        if (recyclerView.getAdapter() == null) {
            // Three columns: eight sectors fill rows of 3, 3 and 2.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.setAdapter(new SectorAdapter(data));
            // One view type, so type 0 is the pool key; up to 500 spare rows are kept.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((SectorAdapter) recyclerView.getAdapter()).setSectors(data);
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder<StockBriefSectorItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
