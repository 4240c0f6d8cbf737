/*
 * Binds one grid item for an arithmetic-recommended fund by copying the name, label, change ratio
 * and change ratio type of a MarketFundTabDetail.ArithmeticRecommendFund into four TextViews. With
 * no observable fields, the only triggers are setRecommendFund (bit 0x1) and invalidateAll (bit
 * 0x4). executeBindings takes and clears those bits under the lock, and when mask 0x5 matches it
 * re-reads every field and writes all four views. A field changed inside the same fund object
 * shows up only after setRecommendFund or invalidateAll is called again.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.fund.FundFragment;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;

public class FundArithmeticRecommendItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView changeRatioView;

    public final TextView changeTypeView;

    public final TextView labelView;

    private final LinearLayout mboundView0;

    public final TextView nameView;

    private MarketFundTabDetail.ArithmeticRecommendFund recommendFund;

    /**
     * Stays -1 until the constructor's invalidateAll sets 0x4; afterwards 0x1 marks a newly set
     * fund.
     */
    private long mDirtyFlags = -1;


    public FundArithmeticRecommendItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero listener slots: nothing here is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Five views, all matched by binding tags because sViewsWithIds is null; the setTag(null)
        // calls clear those tags after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.changeRatioView = (TextView) bindings[3];
        this.changeRatioView.setTag(null);
        this.changeTypeView = (TextView) bindings[4];
        this.changeTypeView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; 0x4 alone satisfies the 0x5 mask, so all four views are
            // rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 14:
                // accepted without being stored
                break;
            case 24:
                setRecommendFund((MarketFundTabDetail.ArithmeticRecommendFund) variable);
                break;
            default:
                // Unknown ids return false, so the caller can tell the variable does not belong to
                // this layout.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLifecycleOwner(AppSession lifecycleOwner) {

    }

    public AppSession getLifecycleOwner() {
        return null;
    }


    /**
     * Only stores the reference, with no listener; the values are copied out at the next
     * executeBindings.
     */
    public void setRecommendFund(MarketFundTabDetail.ArithmeticRecommendFund RecommendFund) {
        this.recommendFund = RecommendFund;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public MarketFundTabDetail.ArithmeticRecommendFund getRecommendFund() {
        return recommendFund;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setRecommendFund during the view writes
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String RecommendFundLabel = null;
        Integer RecommendFundChangeRatioType = null;
        String RecommendFundName = null;
        String RecommendFundChangeRatio = null;
        MarketFundTabDetail.ArithmeticRecommendFund RecommendFund = this.recommendFund;


        if ((dirtyFlags & 0x5L) != 0) {


            // A null fund leaves all four values null, and the adapters and setText calls below
            // still run with those nulls.
            if (RecommendFund != null) {
                // read RecommendFund.changeRatioType
                RecommendFundChangeRatioType = RecommendFund.changeRatioType;
                // read RecommendFund.name
                RecommendFundName = RecommendFund.name;
                // read RecommendFund.label
                RecommendFundLabel = RecommendFund.label;

                RecommendFundChangeRatio = RecommendFund.changeRatio;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioView, RecommendFundChangeRatio);
            // The change ratio type is passed as an Integer and is null when the fund is null.
            FundFragment.bindRecentChangeRatioType(this.changeTypeView, RecommendFundChangeRatioType);
            TextViewBindingAdapter.setText(this.labelView, RecommendFundLabel);
            TextViewBindingAdapter.setText(this.nameView, RecommendFundName);
        }
    }

    public static FundArithmeticRecommendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FundArithmeticRecommendItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_fund_arithmetic_recommend_funds_gridview_item, null, false), bindingComponent);
    }

    public static FundArithmeticRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FundArithmeticRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FundArithmeticRecommendItemBinding>inflate(inflater, R.layout.market_fund_arithmetic_recommend_funds_gridview_item, root, attachToRoot, bindingComponent);
    }

    public static FundArithmeticRecommendItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FundArithmeticRecommendItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, otherwise RuntimeException is thrown
        // before any view is cast.
        if (!"layout/market_fund_arithmetic_recommend_funds_gridview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundArithmeticRecommendItemBinding(bindingComponent, view);
    }
}
