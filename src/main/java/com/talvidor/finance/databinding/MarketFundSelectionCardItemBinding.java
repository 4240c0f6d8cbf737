/*
 * Shows one MarketFund on a selection card: its name, region, symbol and price, each in its own
 * text view. A caller builds the binding with inflate or bind, which checks the root view's tag,
 * then supplies the fund through setFund or setVariable with id 24. The setter sets a dirty bit
 * under the instance lock and requests a rebind. executeBindings then takes and clears the bits
 * under the same lock and copies the four fields into the views.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.MarketFund;

public class MarketFundSelectionCardItemBinding extends ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = null;
    /**
     * Only the root layout is public; the four text views are written only by executeBindings.
     */
    public final android.widget.LinearLayout rootView;
    private final android.widget.TextView nameView;
    private final android.widget.TextView regionView;
    private final android.widget.TextView symbolView;
    private final android.widget.TextView priceView;
    private MarketFund fund;
    // runtime
    private long dirtyFlags = -1L;


    public MarketFundSelectionCardItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count 5 is the root at slot 0 plus the four text views at slots 1 to 4, found
        // through binding tags since there is no id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once mapBindings has found the view, and setRootTag then links the
        // root to this binding.
        this.rootView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.regionView = (android.widget.TextView) bindings[2];
        this.regionView.setTag(null);
        this.symbolView = (android.widget.TextView) bindings[3];
        this.symbolView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[4];
        this.priceView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones value with 0x4, so the first pass binds all four views,
        // with null values if no fund has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
            case 14 :
                // the handler variable is accepted but not stored
                variableSet = true;
                break;
            case 24 :
                setFund((MarketFund) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFundHandler(AppSession fundHandler) {
    }
    public AppSession getFundHandler() {
        return null;
    }
    /**
     * The field is written before the bit is set under the lock, so a pass that sees bit 0x1 also
     * sees this fund.
     */
    public void setFund(MarketFund fund) {
        this.fund = fund;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public MarketFund getFund() {
        return fund;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a setFund during the rest of the pass
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String fundName = null;
        java.lang.String fundRegion = null;
        java.lang.String fundSymbol = null;
        java.lang.String fundPrice = null;
        com.talvidor.finance.networkapi.beans.MarketFund fund = this.fund;

        // Example: after setFund(null) the bits are 0x1, and 0x1 & 0x5 is nonzero, so the fields
        // are skipped and all four views receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (fund != null) {
                // read fund.name
                fundName = fund.name;
                // read fund.region
                fundRegion = fund.region;
                // read fund.symbol
                fundSymbol = fund.symbol;
                // read fund.price
                fundPrice = fund.price;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, fundName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.regionView, fundRegion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolView, fundSymbol);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, fundPrice);
        }
    }
    public static MarketFundSelectionCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundSelectionCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Overloads without a component use DataBindingUtil's default component.
        return (MarketFundSelectionCardItemBinding)DataBindingUtil.inflate(inflater, R.layout.market_fund_selection_card_item, root, attachToRoot, bindingComponent);
    }
    public static MarketFundSelectionCardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundSelectionCardItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.market_fund_selection_card_item, null, false), bindingComponent);
    }
    public static MarketFundSelectionCardItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundSelectionCardItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout makes bind throw RuntimeException naming the tag it found.
        if (!"layout/market_fund_selection_card_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketFundSelectionCardItemBinding(bindingComponent, view);
    }
}
