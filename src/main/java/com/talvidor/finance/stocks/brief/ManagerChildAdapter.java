/*
 * Shows per-manager fund performance rows, with one data-bound item per ManageFundEffect. Each
 * item is paired with a ChangeColorModel built from the effect's termEffect, similarAverage and
 * beyond strings. These are parsed into BigDecimal and stored as the model's changeAmount,
 * changePercent and price, and the row binding receives the model as its color palette. The static
 * binding adapter also keeps the RecyclerView in a static field and clears it when that view
 * detaches.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundBriefManagerChildItemBinding;
import com.talvidor.finance.networkapi.beans.ManageFundEffect;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ManagerChildAdapter extends RecyclerView.Adapter {
    public ArrayList<ManageFundEffect> effects = new ArrayList<>();
    public FundBriefManagerChildItemBinding binding;
    public BonusClickHandler dataHolder = BonusClickHandler.getInstance();
    /**
     * The child RecyclerView set up most recently. It is shared by all instances, and only the
     * detach of that same view clears it.
     */
    public static RecyclerView recyclerView;
    /**
     * The model built for the last bound row; each row keeps its own instance through
     * setColorPalette.
     */
    public ChangeColorModel effectState;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder<FundBriefManagerChildItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public ManagerChildAdapter(ArrayList<ManageFundEffect> data) {
        this.effects = data;
    }

    public void setEffects(ArrayList<ManageFundEffect> effects) {
        this.effects = effects;
    }

    public DataBindingViewHolder<FundBriefManagerChildItemBinding> createBindingHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fund_brief_manager_child_recyclerview_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<FundBriefManagerChildItemBinding> holder, int position) {
        ManageFundEffect effect = effects.get(position);
        effectState = new ChangeColorModel();
        // Each value is parsed only when it is present, so a null field leaves that model field
        // unset. new BigDecimal accepts text such as "-3.20" but throws NumberFormatException for
        // text like "12.5%".
        if (effect.termEffect != null)
            effectState.changeAmount.set(new BigDecimal(effect.termEffect));
        if (effect.similarAverage != null)
            effectState.changePercent.set(new BigDecimal(effect.similarAverage));
        if (effect.beyond != null)
            effectState.price.set(new BigDecimal(effect.beyond));

        holder.getBinding().setFundEffect(effect);
        holder.getBinding().setColorPalette(effectState);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return effects != null ? effects.size() : 0;
    }

    @BindingAdapter("setUpManagerBriefChildRecyclerview")
    public static void setupManagerChildRecycler(RecyclerView recyclerView, ArrayList<ManageFundEffect> manageFundEffects) {
        // Assigned on every call, so the static field points at whichever list was bound last.
        ManagerChildAdapter.recyclerView = recyclerView;
        if (recyclerView.getAdapter() == null) {
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restores the reference only if nothing else took it while this view was
                    // detached.
                    if (ManagerChildAdapter.recyclerView == null) ManagerChildAdapter.recyclerView = (RecyclerView) v;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The identity check keeps the detach of an older list from clearing a
                    // reference to a newer one.
                    if (ManagerChildAdapter.recyclerView == v) ManagerChildAdapter.recyclerView = null;
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new ManagerChildAdapter(manageFundEffects));
            // With only view type 0, this lets the pool keep up to 500 unused effect rows.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        }else {
            ((ManagerChildAdapter) recyclerView.getAdapter()).setEffects(manageFundEffects);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
