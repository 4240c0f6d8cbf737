/*
 * Shows fund selection results as RecyclerView rows, binding each MarketFund into one data-binding
 * layout and using this adapter as the click listener for all rows. A tap reads the fund from the
 * row tag, copies its identifying fields into a TickerTuple and opens TickerActivity with it.
 */
package com.talvidor.finance.market.fund.selection.adapter;

import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketFundSelectionResultItemBinding;
import com.talvidor.finance.networkapi.beans.MarketFund;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

public class MarketFundSelectionAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private String logTag = "ListRecyclerViewAdapter";

    /**
     * Observable list handed in by the caller; its contents are read at bind time, and null counts
     * as empty.
     */
    private ObservableArrayList<MarketFund> fundList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((DataBindingViewHolder<MarketFundSelectionResultItemBinding>)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public MarketFundSelectionAdapter(ObservableArrayList<MarketFund> fundList) {
        this.fundList = fundList;
    }

    public DataBindingViewHolder<MarketFundSelectionResultItemBinding> createItemHolder(ViewGroup parent, int viewType){
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_fund_selection_result_item, parent, false));
    }

    public void bindItemHolder(DataBindingViewHolder<MarketFundSelectionResultItemBinding> holder, int position) {
        MarketFund fund = fundList.get(position);
        holder.getBinding().setFund(fund);
        // Makes the rating bar display-only, so touching it cannot change the shown rating.
        holder.getBinding().ratingBar.setIsIndicator(true);
        // The tag is how onClick finds the fund for the tapped row.
        holder.getBinding().getRoot().setTag(fund);
        holder.getBinding().getRoot().setOnClickListener(this);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return fundList != null? fundList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        MarketFund fund = (MarketFund)v.getTag();
        if(fund != null) {
            // Opens the ticker page for the fund bound to the clicked row
            TickerTuple tuple = new TickerTuple();
            tuple.tickerId = fund.tickerId;
            tuple.name = fund.name;
            tuple.symbol = fund.symbol;
            tuple.type = 3;
            tuple.secType = fund.secType;
            tuple.exchangeCode = fund.exchangeCode;
            // showCode is filled through its set method, unlike the plain fields above.
            tuple.showCode.set(fund.showCode);
            TickerActivity.launch(tuple);
        }
    }
}
