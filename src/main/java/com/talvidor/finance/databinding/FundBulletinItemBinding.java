/*
 * Binds one fund investment row: five texts from a FundBulletinInvestment and a region icon chosen
 * from the view model's regionAlias observable. The investment and the view model are set
 * independently, each marking its own dirty bit. executeBindings then rewrites only the views that
 * depend on the bits that are set. executeBindings registers the regionAlias observable as local
 * field 0, so a later change to it reaches onFieldChange, marks bit 0x1, and schedules a rebind
 * that updates only the icon.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.FundBulletinInvestment;
import com.talvidor.finance.stocks.bulletin.BulletinViewModel;

/**
 * Binding for one fund investment row. Dirty bits: 0x1 viewModel.regionAlias, 0x2 investment, 0x4
 * viewModel, 0x8 full rebind.
 */
public class FundBulletinItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViews = null;
    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView ratioView;
    private final TextView investmentView;
    private final ImageView iconView;
    private final TextView symbolView;
    private final TextView exchangeView;
    private FundBulletinInvestment investment;
    private BulletinViewModel viewModel;
    /**
     * The constructor's call to invalidateAll overwrites the -1 start value with the full rebind
     * bit.
     */
    private long dirtyFlags = -1L;

    public FundBulletinItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is one observed field, local id 0, which is viewModel.regionAlias.
        super(bindingComponent, root, 1);
        // There are seven slots: slot 0 is the root row, slots 1 to 3 and 5 to 6 are text views,
        // and slot 4 is the icon view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViews);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.ratioView = (TextView) bindings[2];
        this.ratioView.setTag(null);
        this.investmentView = (TextView) bindings[3];
        this.investmentView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.symbolView = (TextView) bindings[5];
        this.symbolView.setTag(null);
        this.exchangeView = (TextView) bindings[6];
        this.exchangeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks used by executeBindings, so the first bind fills every
            // view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 24 routes to the investment and id 29 to the view model; other ids return false.
            case 24:
                setInvestment((FundBulletinInvestment) variable);
                return true;
            case 29:
                setViewModel((BulletinViewModel) variable);
                return true;
        }
        return false;
    }

    public void setInvestment(FundBulletinInvestment investment) {
        this.investment = investment;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0xa, so a new investment rewrites the five texts and
            // leaves the icon untouched.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public FundBulletinInvestment getInvestment() {
        return investment;
    }

    public void setViewModel(BulletinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls only in mask 0xd, so a new view model re-registers regionAlias and
            // redraws the icon.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public BulletinViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because local id 0 is only ever registered with
                // viewModel.regionAlias.
                return onIconUrlChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onIconUrlChanged(android.databinding.ObservableField<String> viewModelIconUrl, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1, and returning true makes the base class request a
            // rebind; other ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the bind
        // sets new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talvidor.finance.stocks.bulletin.BulletinViewModel viewModel = this.viewModel;
        java.lang.String investmentInvestment = null;
        java.lang.String investmentExchangeCode = null;
        java.lang.String investmentRatio = null;
        java.lang.String viewModelIconUrlGet = null;
        java.lang.String investmentTargetSymbol = null;
        java.lang.String investmentTargetName = null;
        android.databinding.ObservableField<java.lang.String> viewModelIconUrl = null;
        com.talvidor.finance.networkapi.beans.FundBulletinInvestment investment = this.investment;


        // Mask 0xd is 0x1 | 0x4 | 0x8. For example, regionAlias.set gives bits 0x1; 0x1 & 0xd is
        // nonzero while 0x1 & 0xa is zero, so only the icon is redrawn.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.regionAlias
                viewModelIconUrl = viewModel.regionAlias;
            }
            // Re-registering on every pass moves the listener to the current view model's
            // observable, or drops it when the view model is null.
            updateRegistration(0, viewModelIconUrl);


            if (viewModelIconUrl != null) {
                // read viewModel.regionAlias.get()
                viewModelIconUrlGet = viewModelIconUrl.get();
            }
        }
        // Mask 0xa is 0x2 | 0x8, so the investment fields are read only after a new investment or
        // a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null investment leaves all five texts null, and those nulls are still written to
            // the views below.
            if (investment != null) {
                // read investment.ratio
                investmentRatio = investment.getRatio();
                // read investment.targetSymbol
                investmentTargetSymbol = investment.targetSymbol;
                // read investment.investment
                investmentInvestment = investment.getInvestment();
                // read investment.exchangeCode
                investmentExchangeCode = investment.exchangeCode;
                // read investment.targetName
                investmentTargetName = investment.targetName;
            }
        }
        // This uses the same mask as the read block, so the texts written are the values read in
        // this pass.
        if ((dirtyFlags & 0xaL) != 0) {


            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, investmentTargetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratioView, investmentRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.investmentView, investmentInvestment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolView, investmentTargetSymbol);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.exchangeView, investmentExchangeCode);
        }
        if ((dirtyFlags & 0xdL) != 0) {


            // The region code passed is null when the viewModel or its regionAlias value is missing.
            com.talvidor.finance.CommonBindingAdapters.setRegionIconByCode(this.iconView, viewModelIconUrlGet);
        }
    }


    public static FundBulletinItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBulletinItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBulletinItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_bulletin_item, root, attachToRoot, bindingComponent);
    }

    public static FundBulletinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBulletinItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation is passed to bind, so the root tag check applies on this path too.
        return bind(inflater.inflate(R.layout.fund_bulletin_item, null, false), bindingComponent);
    }

    public static FundBulletinItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBulletinItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks the root of this row layout; a view from any other layout throws with the
        // tag it had.
        if (!"layout/fund_bulletin_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBulletinItemBinding(bindingComponent, view);
    }
}
