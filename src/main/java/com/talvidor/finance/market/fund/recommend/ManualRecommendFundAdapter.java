/*
 * Binds manually recommended funds to RecyclerView rows, one data-binding layout per row with the
 * fund set as its variable and also stored in the row's tag. The static bindManualRecommendFunds
 * backs a layout attribute: its first call creates a vertical layout manager and this adapter, and
 * later calls swap in the new list and redraw every row.
 */
package com.talvidor.finance.market.fund.recommend;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.ManualRecommendFundItemBinding;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail.ManualRecommendFund;

import java.util.ArrayList;

public class ManualRecommendFundAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private String logTag = "NewStockRecyclerViewAdapter";

    /**
     * Backing list; null counts as empty, and setFundList replaces it without notifying.
     */
    private ArrayList<ManualRecommendFund> fundList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItemHolder((DataBindingViewHolder<ManualRecommendFundItemBinding>)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public ManualRecommendFundAdapter(ArrayList<ManualRecommendFund> fundList) {
        this.fundList = fundList;
    }

    @BindingAdapter(value = {"setupManualRecommendFundList"})
    public static void bindManualRecommendFunds(RecyclerView recyclerView, ArrayList<ManualRecommendFund> fundList){
        if(recyclerView.getAdapter() == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new ManualRecommendFundAdapter(fundList));
            // getItemViewType is not overridden, so position 0 reports type 0 and the pool keeps
            // up to 500 recycled rows of it.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        }else{
            ((ManualRecommendFundAdapter) recyclerView.getAdapter()).setFundList(fundList);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setFundList(ArrayList<ManualRecommendFund> fundList) {
        this.fundList = fundList;
    }

    public DataBindingViewHolder<ManualRecommendFundItemBinding> createItemHolder(ViewGroup parent, int viewType){
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_fund_manual_recommend_fund_list_view_item, parent, false));
    }

    public void bindItemHolder(DataBindingViewHolder<ManualRecommendFundItemBinding> holder, int position) {
        ManualRecommendFund fund = fundList.get(position);
        holder.getBinding().setRecommendFund(fund);
        holder.getBinding().getRoot().setTag(fund);
        holder.getBinding().getRoot().setOnClickListener(this);
        // Applies the bindings at once, so a reused row shows this fund before layout.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return fundList == null ? 0 : fundList.size();
    }

    @Override
    public void onClick(View v) {

    }
}
