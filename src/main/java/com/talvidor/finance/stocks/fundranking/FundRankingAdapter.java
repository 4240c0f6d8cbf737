/*
 * Shows a list of fund rankings in a RecyclerView, with one data-bound row per FundRanking. The
 * static setupFundRanking binding adapter is the entry point. On its first call it installs a
 * vertical LinearLayoutManager and a new adapter holding the list. On later calls it swaps the
 * list into the existing adapter and asks for a full redraw. Each bound row gets its FundRanking
 * through data binding, and its rating is set directly on the view.
 */
package com.talvidor.finance.stocks.fundranking;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundRankingItemBinding;
import com.talvidor.finance.networkapi.beans.FundRanking;

import java.util.ArrayList;

public class FundRankingAdapter extends RecyclerView.Adapter<DataBindingViewHolder<FundRankingItemBinding>> {
    /**
     * Replaced wholesale by the constructor or by setFundRankings, and it may become null, which
     * getItemCount treats as an empty list.
     */
    private ArrayList<FundRanking> fundRankings = new ArrayList<>();

    public FundRankingAdapter(ArrayList<FundRanking> fundRankings) {
        this.fundRankings = fundRankings;
    }

    /**
     * Only swaps the reference, so callers must follow with notifyDataSetChanged, as
     * setupFundRanking does.
     */
    public void setFundRankings(ArrayList<FundRanking> fundRankings) {
        this.fundRankings = fundRankings;
    }

    @Override
    public DataBindingViewHolder<FundRankingItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_ranking_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<FundRankingItemBinding> holder, int position) {
        FundRanking fundRanking = this.fundRankings.get(position);
        holder.getBinding().setFundRanking(fundRanking);
        // executePendingBindings applies the new item at once, so a recycled row never shows the
        // previous item's values until the next frame.
        holder.getBinding().executePendingBindings();
        // The rating is pushed straight onto the ratingBar view rather than through the binding.
        holder.getBinding().ratingBar.setRating(fundRanking.ratingResults);
    }

    @Override
    public int getItemCount() {
        return this.fundRankings != null ? this.fundRankings.size() : 0;
    }

    @BindingAdapter(value = "setupFundRanking")
    public static void setupFundRanking(RecyclerView recyclerView, ArrayList<FundRanking> fundRankings) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new FundRankingAdapter(fundRankings));
            // No getItemViewType override exists here, so every row shares the one type returned
            // for position 0, and the pool may keep up to 500 recycled holders of it.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
            return;
        }
        ((FundRankingAdapter) recyclerView.getAdapter()).setFundRankings(fundRankings);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
