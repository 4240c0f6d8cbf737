/*
 * Binds one MarketFundTabDetail.ManualRecommendFund to a list item of seven text views under a
 * LinearLayout. A caller gets the binding from inflate or bind, which checks the root view's tag,
 * then passes the fund to setRecommendFund or to setVariable with id 24. Both paths set a dirty
 * bit and call requestRebind, which schedules executeBindings. That pass copies and clears the
 * bits under the instance lock, then writes every field of the fund to its view. The setters and
 * the binding pass share the bit field, so every access to it is synchronized.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;

public class ManualRecommendFundItemBinding extends ViewDataBinding  {

    /**
     * With no included layouts and no id map, all eight views are found through the binding tags
     * in the layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = null;
    /**
     * Only labelView and rootView are public; the other five views are written only by
     * executeBindings.
     */
    public final android.widget.TextView labelView;
    public final android.widget.LinearLayout rootView;
    private final android.widget.TextView tagView;
    private final android.widget.TextView ratioTypeView;
    private final android.widget.TextView nameView;
    private final android.widget.TextView changeRatioView;
    private final android.widget.TextView subscriptionView;
    private final android.widget.TextView feePercentView;
    /**
     * Stored before the dirty bit is set under the lock, so a pass that sees the bit also sees
     * this value.
     */
    private MarketFundTabDetail.ManualRecommendFund recommendFund;
    // runtime
    private long dirtyFlags = -1L;


    public ManualRecommendFundItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count 8 is the root at slot 0 plus the seven text views at slots 1 to 7; each cast
        // below depends on the layout placing that view at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.labelView = (android.widget.TextView) bindings[1];
        // Each view's tag is cleared once mapBindings has found the view, and setRootTag then
        // links the root view to this binding.
        this.labelView.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tagView = (android.widget.TextView) bindings[2];
        this.tagView.setTag(null);
        this.ratioTypeView = (android.widget.TextView) bindings[3];
        this.ratioTypeView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        this.changeRatioView = (android.widget.TextView) bindings[5];
        this.changeRatioView.setTag(null);
        this.subscriptionView = (android.widget.TextView) bindings[6];
        this.subscriptionView.setTag(null);
        this.feePercentView = (android.widget.TextView) bindings[7];
        this.feePercentView.setTag(null);
        setRootTag(root);
        // The field starts as all ones, but invalidateAll replaces it with 0x2, so the first pass
        // binds every view even when no fund has been set, with null going to each binder.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 24 :
                setRecommendFund((MarketFundTabDetail.ManualRecommendFund) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null fund is allowed, and the next pass then sends null to every binder. Example: with the
     * bits at 0x0, this ORs in 0x1, and 0x1 & 0x3 is nonzero, so all views rebind.
     */
    public void setRecommendFund(MarketFundTabDetail.ManualRecommendFund recommendFund) {
        this.recommendFund = recommendFund;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public MarketFundTabDetail.ManualRecommendFund getRecommendFund() {
        return recommendFund;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied into a local and reset under the lock, so a setter call during the
        // rest of the pass sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer recommendFundChangeRatioType = null;
        java.lang.String recommendFundSubscription = null;
        java.lang.String recommendFundFeePercent = null;
        java.lang.String recommendFundName = null;
        java.lang.String recommendFundLabel = null;
        java.lang.String recommendFundChangeRatio = null;
        java.lang.String recommendFundTag = null;
        com.talvidor.finance.networkapi.beans.MarketFundTabDetail.ManualRecommendFund recommendFund = this.recommendFund;

        if ((dirtyFlags & 0x3L) != 0) {
            if (recommendFund != null) {
                // read recommendFund.changeRatioType
                recommendFundChangeRatioType = recommendFund.changeRatioType;
                // read recommendFund.subscription
                recommendFundSubscription = recommendFund.subscription;
                // read recommendFund.feePercent
                recommendFundFeePercent = recommendFund.feePercent;
                // read recommendFund.name
                recommendFundName = recommendFund.name;
                // read recommendFund.label
                recommendFundLabel = recommendFund.label;
                // read recommendFund.changeRatio
                recommendFundChangeRatio = recommendFund.changeRatio;
                // read recommendFund.tag
                recommendFundTag = recommendFund.tag;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, recommendFundLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, recommendFundTag);
            // The change-ratio type goes as an Integer to FundFragment's binder, and both the
            // change ratio and the fee percent go through setChangeRatioWithoutBackground; the
            // other four fields are set as plain text.
            com.talvidor.finance.market.fund.FundFragment.bindRecentChangeRatioType(this.ratioTypeView, recommendFundChangeRatioType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, recommendFundName);
            com.talvidor.finance.CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioView, recommendFundChangeRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionView, recommendFundSubscription);
            com.talvidor.finance.CommonBindingAdapters.setChangeRatioWithoutBackground(this.feePercentView, recommendFundFeePercent);
        }
    }
    public static ManualRecommendFundItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ManualRecommendFundItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ManualRecommendFundItemBinding)DataBindingUtil.inflate(inflater, R.layout.market_fund_manual_recommend_fund_list_view_item, root, attachToRoot, bindingComponent);
    }
    public static ManualRecommendFundItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ManualRecommendFundItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.market_fund_manual_recommend_fund_list_view_item, null, false), bindingComponent);
    }
    public static ManualRecommendFundItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ManualRecommendFundItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; a view from any other layout makes bind throw
        // RuntimeException naming the tag it found.
        if (!"layout/market_fund_manual_recommend_fund_list_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManualRecommendFundItemBinding(bindingComponent, view);
    }
}
