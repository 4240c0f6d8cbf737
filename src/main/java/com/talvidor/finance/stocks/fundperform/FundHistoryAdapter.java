/*
 * Shows FundHistory rows in a RecyclerView through data binding. The setupFundPerformHistory
 * layout attribute calls bindItems. The first call creates the layout manager and adapter, and
 * each later call hands the new list to the existing adapter and refreshes it, so rebinding never
 * builds a second adapter.
 */
package com.talvidor.finance.stocks.fundperform;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundPerformHistoryBinding;
import com.talvidor.finance.networkapi.beans.FundHistory;

import java.util.ArrayList;

/**
 * 基金历史表现Adapter
 */
public class FundHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Can end up null after construction or setItems, in which case getItemCount returns 0.
     */
    private ArrayList<FundHistory> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FundHistoryAdapter(ArrayList<FundHistory> items) {
        this.items = items;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter, as bindItems does.
     */
    public void setItems(ArrayList<FundHistory> items) {
        this.items = items;
    }

    public DataBindingViewHolder<FundPerformHistoryBinding> createItemHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_perform_history, parent, false));
    }

    public void bindItemHolder(DataBindingViewHolder<FundPerformHistoryBinding> viewHolder, int position) {
        FundHistory fundHistory = items.get(position);
        viewHolder.getBinding().setFundHistory(fundHistory);
        // Runs the pending bindings immediately so a reused row shows this position's FundHistory
        // before it is drawn.
        viewHolder.getBinding().executePendingBindings();


    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @BindingAdapter("setupFundPerformHistory")
    public static void bindItems(RecyclerView recyclerView, ArrayList<FundHistory> items){
        // An adapter is attached only once per RecyclerView, and later calls only replace the
        // data.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new FundHistoryAdapter(items));
            // Every row has the default view type, so position 0's type stands for all rows, and
            // up to 500 of them may sit in the pool.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((FundHistoryAdapter) recyclerView.getAdapter()).setItems(items);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
