/*
 * Shows a fund's bulletin investment entries in a RecyclerView, with one data-bound row per
 * FundBulletinInvestment. Each bind creates a new BulletinViewModel holding the entry's region
 * alias, sets it on the row together with the entry itself, and then flushes the binding. The
 * static binding adapter creates the layout manager and adapter on first use. On later calls it
 * swaps the list and redraws all rows.
 */
package com.talvidor.finance.stocks.bulletin;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundBulletinItemBinding;
import com.talvidor.finance.networkapi.beans.FundBulletinInvestment;

import java.util.ArrayList;

public class BulletinAdapter extends RecyclerView.Adapter {
    public FundBulletinItemBinding binding;
    /**
     * Refers only to the view model of the last bound row; each row keeps its own instance through
     * its binding.
     */
    public BulletinViewModel viewModel;
    /**
     * The constructor's argument replaces this list. null is allowed and counts as zero rows.
     */
    private ArrayList<FundBulletinInvestment> investments = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder<FundBulletinItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public BulletinAdapter(ArrayList<FundBulletinInvestment> data) {
        this.investments = data;
    }

    public void setInvestments(ArrayList<FundBulletinInvestment> investments) {
        this.investments = investments;
    }

    public DataBindingViewHolder<FundBulletinItemBinding> createBindingHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fund_bulletin_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<FundBulletinItemBinding> holder, int position) {
        FundBulletinInvestment data = investments.get(position);
        // A new model on every bind keeps a recycled row from showing another entry's region
        // alias.
        viewModel = new BulletinViewModel();
        viewModel.regionAlias.set(data.regionAlias);
        holder.getBinding().setViewModel(viewModel);
        holder.getBinding().setInvestment(data);
        // The binding is flushed now so the row shows the new entry before it is drawn, not a
        // frame later.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return investments != null ? investments.size() : 0;
    }

    /**
     * Data binding calls this for the setupFundBulletinRecyclerview attribute each time the bound
     * list changes.
     */
    @BindingAdapter("setupFundBulletinRecyclerview")
    public static void setupBulletinRecycler(RecyclerView recyclerView, ArrayList<FundBulletinInvestment> managers) {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new BulletinAdapter(managers));
            // The adapter has only view type 0, so this lets the pool keep up to 500 unused
            // bulletin rows.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        }else {
            ((BulletinAdapter) recyclerView.getAdapter()).setInvestments(managers);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
