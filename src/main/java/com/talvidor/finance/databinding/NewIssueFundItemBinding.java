/*
 * Binds one new-issue fund card from a MarketFund: fee, minimum price, name, symbol, region flag,
 * subscription start and end dates, and a choice between a subscribe button and a sale status
 * text. setFund sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings tests both with mask
 * 0x3, so any change refreshes every bound view together. Nothing here is observed, so updates
 * arrive only through setFund or invalidateAll.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.MarketFund;

public class NewIssueFundItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These four views have ids but no binding expression. mapBindings finds them by id and stores
     * them at indexes 10 to 13, after the ten tagged views at 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.begin_date, 10);
        sViewsWithIds.put(R.id.issue_subscrible_begin, 11);
        sViewsWithIds.put(R.id.end_date, 12);
        sViewsWithIds.put(R.id.issue_subscrible_end, 13);
    }
    // views
    public final LinearLayout beginDateLayout;
    public final CardView card;
    public final LinearLayout endDateLayout;
    public final TextView feeText;
    public final TextView subscribeBeginLabel;
    public final TextView subscribeEndLabel;
    private final TextView issueDateText;
    private final TextView expireDateText;
    private final Button subscribeButton;
    private final TextView subscribeStatusText;
    public final TextView nameText;
    public final ImageView regionFlag;
    public final TextView minPriceText;
    public final TextView symbolText;
    // variables
    private MarketFund fund;
    /**
     * Holds all ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public NewIssueFundItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing in this binding is registered for change callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // setTag(null) is called only on the tagged views, and the four views taken through
        // sViewsWithIds are left as they are.
        this.beginDateLayout = (LinearLayout) bindings[10];
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.endDateLayout = (LinearLayout) bindings[12];
        this.feeText = (TextView) bindings[5];
        this.feeText.setTag(null);
        this.subscribeBeginLabel = (TextView) bindings[11];
        this.subscribeEndLabel = (TextView) bindings[13];
        this.issueDateText = (TextView) bindings[6];
        this.issueDateText.setTag(null);
        this.expireDateText = (TextView) bindings[7];
        this.expireDateText.setTag(null);
        this.subscribeButton = (Button) bindings[8];
        this.subscribeButton.setTag(null);
        this.subscribeStatusText = (TextView) bindings[9];
        this.subscribeStatusText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.regionFlag = (ImageView) bindings[3];
        this.regionFlag.setTag(null);
        this.minPriceText = (TextView) bindings[1];
        this.minPriceText.setTag(null);
        this.symbolText = (TextView) bindings[4];
        this.symbolText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone falls inside mask 0x3, so the next bind refreshes every view even when no
            // fund has been set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 is the only variable this layout accepts, and other ids return false. A value
            // of another type makes the cast throw.
            case 24 :
                setFund((MarketFund) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFund(MarketFund Fund) {
        // Null is accepted, and the next bind then uses defaults: sale status 0, null texts and
        // the placeholder for both dates.
        this.fund = Fund;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public MarketFund getFund() {
        return fund;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object obj, int branch
    ) {
        // With no observable slots registered, no field change can arrive, so this reports none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so a setFund during binding leaves bits for a
            // following pass.
            this.dirtyFlags = 0;
        }
        MarketFund fund = this.fund;
        java.lang.String fundFeeInPercent = null;
        java.lang.String fundSubscribeExpireDate = null;
        java.lang.String fundName = null;
        java.lang.String fundSubscribeStartDate = null;
        java.lang.String fundSymbol = null;
        java.lang.String fundSubscriptionMinimumPrice = null;
        java.lang.String fundRegionIsoCode = null;
        boolean subscribeExpireDateEmpty = false;
        boolean subscribeStartDateEmpty = false;
        int subscribeStatusVisibility = 0;
        int subscribeButtonVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Stays 0 when the fund is null, which counts as not status 1 and so shows the
                // subscribe button.
                int fundSaleStatus = 0;
                if (fund != null) {
                    // read Fund.saleStatus
                    fundSaleStatus = fund.saleStatus;
                    // read Fund.feeInPercent
                    fundFeeInPercent = fund.feeInPercent;
                    // read Fund.subscribeExpireDate
                    fundSubscribeExpireDate = fund.subscribeExpireDate;
                    // read Fund.name
                    fundName = fund.name;
                    // read Fund.subscribeStartDate
                    fundSubscribeStartDate = fund.subscribeStartDate;
                    // read Fund.symbol
                    fundSymbol = fund.symbol;
                    // read Fund.subscriptionMinimumPrice
                    fundSubscriptionMinimumPrice = fund.subscriptionMinimumPrice;
                    // read Fund.regionIsoCode
                    fundRegionIsoCode = fund.regionIsoCode;
                }
            boolean saleStatusOne = fundSaleStatus == 1;
            // TextUtils.isEmpty treats both null and an empty string as empty, so a null fund
            // yields the placeholder for both dates.
            subscribeExpireDateEmpty = TextUtils.isEmpty(fundSubscribeExpireDate);
            subscribeStartDateEmpty = TextUtils.isEmpty(fundSubscribeStartDate);
                if((dirtyFlags & 0x3L) != 0) {
                    if(saleStatusOne) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(subscribeExpireDateEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(subscribeStartDateEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // sale status 1 shows the status text and hides the subscribe button
            subscribeStatusVisibility = saleStatusOne ? View.VISIBLE : View.GONE;
            // Always the opposite of the status text's value, so exactly one of the button and the
            // status text is visible after each bind.
            subscribeButtonVisibility = saleStatusOne ? View.GONE : View.VISIBLE;
        }
        java.lang.String issueDate = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // empty dates fall back to a placeholder text
            issueDate = subscribeStartDateEmpty ? getRoot().getResources().getString(R.string.new_issue_date_null) : fundSubscribeStartDate;
            // The placeholder is read from the root view's resources at bind time. The expire date
            // reuses its own local, while the start date goes through issueDate. For start "" and
            // expire "x", issueDateText gets the placeholder and expireDateText shows "x".
            if (subscribeExpireDateEmpty) {
                fundSubscribeExpireDate = getRoot().getResources().getString(R.string.new_issue_date_null);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Every setter runs on each pass because mask 0x3 covers both the fund bit and the
                // refresh bit, so nothing here is updated on its own.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, fundFeeInPercent);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.issueDateText, issueDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateText, fundSubscribeExpireDate);
                this.subscribeButton.setVisibility(subscribeButtonVisibility);
                this.subscribeStatusText.setVisibility(subscribeStatusVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fundName);
                CommonBindingAdapters.setRegionIconByCode(this.regionFlag, fundRegionIsoCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.minPriceText, fundSubscriptionMinimumPrice);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, fundSymbol);
        }
    }


    public static NewIssueFundItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewIssueFundItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout parameters, and the view is attached to it only when
        // attachToRoot is true.
        return (NewIssueFundItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_new_issue_fund_recyclerview_item, root, attachToRoot, bindingComponent);
    }
    public static NewIssueFundItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewIssueFundItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind validates the root tag and builds the binding.
        return bind(inflater.inflate(R.layout.market_new_issue_fund_recyclerview_item, null, false), bindingComponent);
    }
    public static NewIssueFundItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewIssueFundItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, and any other view throws a
        // RuntimeException showing the tag it carries.
        if (!"layout/market_new_issue_fund_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewIssueFundItemBinding(bindingComponent, view);
    }
}
