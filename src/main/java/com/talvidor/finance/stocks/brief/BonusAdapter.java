/*
 * Shows a fund's bonus entries in a RecyclerView, with one data-bound row per BonusBrief. Layouts
 * reach it through the static binding adapter. On its first call it installs a vertical
 * LinearLayoutManager and a new adapter; on later calls it swaps the list into the existing
 * adapter and redraws all rows. Each row is rebound by setting its BonusBrief and flushing the
 * binding at once.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundBriefBonusItemBinding;
import com.talvidor.finance.networkapi.beans.BonusBrief;

import java.util.ArrayList;

public class BonusAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this initial list, so passing null leaves the field null.
     * getItemCount counts a null list as zero rows.
     */
    private ArrayList<BonusBrief> bonuses = new ArrayList<>();
    public FundBriefBonusItemBinding binding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder always returning a DataBindingViewHolder for this
        // item binding.
        bindViewHolder((DataBindingViewHolder<FundBriefBonusItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public BonusAdapter(ArrayList<BonusBrief> data) {
        this.bonuses = data;
    }

    public void setBonuses(ArrayList<BonusBrief> bonuses) {
        this.bonuses = bonuses;
    }

    public DataBindingViewHolder<FundBriefBonusItemBinding> createBindingHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fund_brief_bonus_recyclerview_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<FundBriefBonusItemBinding> holder, int position) {
        BonusBrief data = bonuses.get(position);
        holder.getBinding().setBonusBrief(data);
        // executePendingBindings applies the new values now and not on the next frame, so a
        // recycled row does not briefly show the previous item.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return bonuses != null ? bonuses.size() : 0;
    }

    /**
     * Data binding calls this for the setupBonusRecyclerView attribute each time the bound list
     * value changes.
     */
    @BindingAdapter("setupBonusRecyclerView")
    public static void setupBonusRecycler(RecyclerView recyclerView, ArrayList<BonusBrief> managers) {
        Log.d("sssss2", "managerBriefs:" + managers);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new BonusAdapter(managers));
            // The adapter defines no view types, so getItemViewType(0) returns the default 0. This
            // raises the pool limit for the only row type to 500.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((BonusAdapter) recyclerView.getAdapter()).setBonuses(managers);
            // notifyDataSetChanged rebinds every visible row; the old and new lists are not
            // diffed.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


}
