/*
 * Shows a list of Bonus items in a RecyclerView through data binding, one stock_brief_finance_item
 * row per entry. A layout attribute triggers the static setup method. On the first call it
 * installs a vertical LinearLayoutManager and a new adapter. On later calls it swaps the new list
 * into the existing adapter and redraws every row. RecyclerView's create and bind callbacks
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
import com.talvidor.finance.databinding.StockBriefFinanceItemBinding;
import com.talvidor.finance.networkapi.beans.Bonus;

import java.util.ArrayList;

/**
 * 股票红利
 */
public class BonusAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by the constructor and setBonuses and may become null, which getItemCount
     * reports as zero rows.
     */
    private ArrayList<Bonus> bonuses = new ArrayList<>();

    public BonusAdapter(ArrayList<Bonus> bonuses) {
        this.bonuses = bonuses;
    }

    public void setBonuses(ArrayList<Bonus> bonuses) {
        this.bonuses = bonuses;
    }

    public DataBindingViewHolder<StockBriefFinanceItemBinding> inflateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.stock_brief_finance_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<StockBriefFinanceItemBinding> holder, int position) {
        // The item is also stored as the row root's tag. Pending bindings run at once so a
        // recycled row shows the new item within this bind call.
        Bonus ratio = bonuses.get(position);
        holder.getBinding().setBonus(ratio);
        holder.getBinding().getRoot().setTag(ratio);
        holder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return bonuses != null ? bonuses.size() : 0;
    }

    /**
     * 股本红利
     */
    @BindingAdapter("setupStockBriefFinanceRecyclerView")
    public static void setupBonusRecyclerView(RecyclerView recyclerView, ArrayList<Bonus> data) {
        // Reuses any adapter already set; the cast below then requires it to be a BonusAdapter, or
        // a ClassCastException is thrown.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new BonusAdapter(data));
            // The adapter has one view type, so type 0 is the pool key, and up to 500 spare rows
            // of it are kept.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((BonusAdapter) recyclerView.getAdapter()).setBonuses(data);
            // The whole list may have changed, so every row is rebound rather than notifying
            // single positions.
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder<StockBriefFinanceItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
