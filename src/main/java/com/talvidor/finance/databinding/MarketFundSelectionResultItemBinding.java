/*
 * Binds one fund search-result card. A MarketFund supplies the texts, rating stars, region flag
 * and change ratio, and the shared name display setting decides which of two label sets is
 * visible. Setters and the observed setting only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the view groups whose bits
 * are set. Bit 0x1 marks a setting change, 0x2 a new fund and 0x4 a full refresh, so mask 0x5
 * drives visibility and mask 0x6 drives the fund texts.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.market.fund.selection.FundSelectionFragment;
import com.talvidor.finance.market.fund.selection.FundSelectionHandler;
import com.talvidor.finance.networkapi.beans.MarketFund;
import com.talvidor.finance.usercenter.common.UserSettingData;

public class MarketFundSelectionResultItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id, so every
     * view below comes from the tag-indexed array that mapBindings returns.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final CardView card;
    private final TextView changeRatioText;
    private final TextView changeTypeText;
    public final TextView symbolText;
    public final TextView nameText;
    public final TextView nameLabel;
    public final TextView showCodeText;
    public final TextView symbolLabel;
    public final TextView netValueText;
    public final TextView ratingAgencyText;
    public final RatingBar ratingBar;
    public final ImageView regionFlag;
    // variables
    private MarketFund fund;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass can run.
     */
    private long dirtyFlags = -1L;

    public MarketFundSelectionResultItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which executeBindings uses as slot 0 for
        // the name display setting.
        super(bindingComponent, root, 1);
        // Resolves the twelve tagged views into an array indexed by binding number, and each
        // setTag(null) below then clears the lookup tag from its view.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.changeRatioText = (TextView) bindings[3];
        this.changeRatioText.setTag(null);
        this.changeTypeText = (TextView) bindings[8];
        this.changeTypeText.setTag(null);
        this.symbolText = (TextView) bindings[1];
        this.symbolText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.nameLabel = (TextView) bindings[5];
        this.nameLabel.setTag(null);
        this.showCodeText = (TextView) bindings[7];
        this.showCodeText.setTag(null);
        this.symbolLabel = (TextView) bindings[6];
        this.symbolLabel.setTag(null);
        this.netValueText = (TextView) bindings[11];
        this.netValueText.setTag(null);
        this.ratingAgencyText = (TextView) bindings[9];
        this.ratingAgencyText.setTag(null);
        this.ratingBar = (RatingBar) bindings[10];
        this.ratingBar.setTag(null);
        this.regionFlag = (ImageView) bindings[4];
        this.regionFlag.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so with no fund set yet the views receive null texts and the
        // current display setting is still applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits, but 0x4 alone matches both mask
            // 0x5 and mask 0x6, so every view is refreshed on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the all-ones start value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 24 is the only variable this layout accepts, and returning false for any other id
        // tells the caller the variable does not belong here. A value that is not a MarketFund
        // makes the cast throw.
        switch (variableId) {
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
        // A null fund is accepted, and the next bind then writes null into every fund-driven view.
        this.fund = Fund;
        synchronized (this) {
            // Bit 0x2 matches only mask 0x6, so a new fund reruns the text block and leaves
            // visibility untouched.
            dirtyFlags |= 0x2L;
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
        // Slot 0 is the name display setting registered in executeBindings, and no other slot is
        // ever registered here.
        switch (localFieldId) {
            case 0 :
                return onNameDisplayTypeChanged((android.databinding.ObservableField<Integer>) obj, branch);
        }
        return false;
    }
    private boolean onNameDisplayTypeChanged(android.databinding.ObservableField<Integer> NameDisplayType, int branch) {
        // Only branch 0 is handled. Returning true reports a change that needs a rebind, and
        // setting bit 0x1 limits that rebind to the visibility block.
        switch (branch) {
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
        // Copies and clears the bits under the lock, so a change arriving during binding sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MarketFund fund = this.fund;
        java.lang.Integer nameDisplayTypeGet = null;
        int displayTypeTwoVisibility;
        int displayTypeOneVisibility;
        if ((dirtyFlags & 0x5L) != 0) {
            // The setting is a static field shared by all instances, so every card of this type
            // follows one user choice.
            android.databinding.ObservableField<Integer> nameDisplayType = UserSettingData.mNameDisplayType;
            // Re-registering keeps slot 0 on the current observable, so later set calls on it
            // arrive through onFieldChange. It runs only when mask 0x5 matches.
            updateRegistration(0, nameDisplayType);
            if (nameDisplayType != null) {
                nameDisplayTypeGet = nameDisplayType.get();
            }
            // A null observable or null value makes both checks false. Value 1 makes the type-one
            // views VISIBLE and the type-two views GONE, while a value of 3 or null hides all five
            // toggled views.
            boolean isDisplayTypeOne = nameDisplayTypeGet != null && nameDisplayTypeGet.intValue() == 1;
            boolean isDisplayTypeTwo = nameDisplayTypeGet != null && nameDisplayTypeGet.intValue() == 2;
            if ((dirtyFlags & 0x5L) != 0) {
                if (isDisplayTypeOne) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isDisplayTypeTwo) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            displayTypeTwoVisibility = isDisplayTypeTwo ? View.VISIBLE : View.GONE;
            displayTypeOneVisibility = isDisplayTypeOne ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders only: these values are applied solely under mask 0x5, which this branch
            // has already ruled out.
            displayTypeOneVisibility = 0;
            displayTypeTwoVisibility = 0;
        }
        java.lang.String fundRatingAgencyName = null;
        java.lang.String fundRatingValue = null;
        java.lang.Integer fundChangeRatioType = null;
        java.lang.String fundName = null;
        java.lang.String fundSymbol = null;
        java.lang.String fundShowCode = null;
        java.lang.String fundRegionIsoCode = null;
        java.lang.String fundChangeRatio = null;
        java.lang.String fundNetValue = null;
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null fund every local stays null, and those nulls are passed to the
                // setters and helpers below.
                if (fund != null) {
                    // read Fund.ratingAgencyName
                    fundRatingAgencyName = fund.ratingAgencyName;
                    // read Fund.ratingValue
                    fundRatingValue = fund.ratingValue;
                    // read Fund.changeRatioType
                    fundChangeRatioType = fund.changeRatioType;
                    // read Fund.name
                    fundName = fund.name;
                    // read Fund.symbol
                    fundSymbol = fund.symbol;
                    // read Fund.showCode
                    fundShowCode = fund.showCode;
                    // read Fund.regionIsoCode
                    fundRegionIsoCode = fund.regionIsoCode;
                    // read Fund.changeRatio
                    fundChangeRatio = fund.changeRatio;
                    // read Fund.netValue
                    fundNetValue = fund.netValue;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The name and the symbol each go to two views, and the visibility block decides
                // which copy is shown.
                CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioText, fundChangeRatio);
                FundSelectionFragment.mapFundSelectionRecentChangeRatioTypeToText(this.changeTypeText, fundChangeRatioType);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, fundSymbol);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fundName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, fundName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.showCodeText, fundShowCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolLabel, fundSymbol);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.netValueText, fundNetValue);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingAgencyText, fundRatingAgencyName);
                FundSelectionHandler.bindRatingStar(this.ratingBar, fundRatingValue);
                CommonBindingAdapters.setRegionIconByCode(this.regionFlag, fundRegionIsoCode);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // display type 2 shows symbolText and nameLabel, type 1 shows nameText, showCodeText and symbolLabel
                this.symbolText.setVisibility(displayTypeTwoVisibility);
                this.nameText.setVisibility(displayTypeOneVisibility);
                this.nameLabel.setVisibility(displayTypeTwoVisibility);
                this.showCodeText.setVisibility(displayTypeOneVisibility);
                this.symbolLabel.setVisibility(displayTypeOneVisibility);
        }
    }


    public static MarketFundSelectionResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundSelectionResultItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding class tied to it, which is
        // cast to this type.
        return (MarketFundSelectionResultItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_fund_selection_result_item, root, attachToRoot, bindingComponent);
    }
    public static MarketFundSelectionResultItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundSelectionResultItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied, then lets
        // bind check the tag and build the binding.
        return bind(inflater.inflate(R.layout.market_fund_selection_result_item, null, false), bindingComponent);
    }
    public static MarketFundSelectionResultItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundSelectionResultItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag sits on the layout root, and a view inflated from any other layout fails here
        // with a RuntimeException that names its tag.
        if (!"layout/market_fund_selection_result_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketFundSelectionResultItemBinding(bindingComponent, view);
    }
}
