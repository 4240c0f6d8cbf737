/*
 * Binds the fund selection screen so that its clear button forwards clicks to a
 * FundSelectionHandler. The screen's inputs, range bar, rating bar, result list, scroll view and
 * refresh view are exposed as fields. setFund stores the handler and sets a dirty bit.
 * executeBindings, run by the data binding base class, copies and clears the bits under the lock
 * and then attaches or removes the button's listener. One FundSelectClickListener is kept per
 * binding and retargeted at each new handler, and the static inflate and bind factories build
 * instances from this layout's root view.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.fund.selection.FundSelectionHandler;
import com.talvidor.finance.market.fund.selection.FundSelectionParams;
import com.talvidor.finance.utils.loadmore.InteractiveScrollView;
import com.talvidor.finance.views.TintableImageView;
import com.talvidor.finance.views.rangebar.RangeSeekBar;
import com.talvidor.finance.views.ratingbar.FlexibleRatingBar;

public class MarketSelectFundBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no bound expressions; each entry maps a layout id to its slot
     * in the bindings array, slots 2 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stock_action_bar, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout_id, 3);
        sViewsWithIds.put(R.id.fund_selection_scrollview_id, 4);
        sViewsWithIds.put(R.id.region_selection, 5);
        sViewsWithIds.put(R.id.fund_type, 6);
        sViewsWithIds.put(R.id.interest_type, 7);
        sViewsWithIds.put(R.id.range_seek_bar_layout, 8);
        sViewsWithIds.put(R.id.rating_agency, 9);
        sViewsWithIds.put(R.id.flexibleRatingBar, 10);
        sViewsWithIds.put(R.id.fund_selection_result_list, 11);
    }
    // views
    public final TintableImageView clearButton;
    public final FlexibleRatingBar ratingBar;
    public final ScrollDisabledRecyclerView resultList;
    public final InteractiveScrollView scrollView;
    public final EditText fundTypeInput;
    public final EditText interestTypeInput;
    private final LinearLayout rootLayout;
    public final RangeSeekBar rangeSeekBar;
    public final EditText ratingAgencyInput;
    public final EditText regionInput;
    public final LinearLayout actionBar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    private FundSelectionHandler fund;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    // listeners
    private FundSelectClickListener clickListener;
    
    public MarketSelectFundBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: slot 0 is the root, slot 1 the clear button found by its binding tag, and
        // slots 2 to 11 the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.clearButton = (TintableImageView) bindings[1];
        this.clearButton.setTag(null);
        // Views found by id carry no binding tag, so unlike the clear button and the root they get
        // no setTag(null).
        this.ratingBar = (FlexibleRatingBar) bindings[10];
        this.resultList = (ScrollDisabledRecyclerView) bindings[11];
        this.scrollView = (InteractiveScrollView) bindings[4];
        this.fundTypeInput = (EditText) bindings[6];
        this.interestTypeInput = (EditText) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rangeSeekBar = (RangeSeekBar) bindings[8];
        this.ratingAgencyInput = (EditText) bindings[9];
        this.regionInput = (EditText) bindings[5];
        this.actionBar = (LinearLayout) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full rebind and bit 0x1, set by setFund, a handler change;
                // executeBindings acts when either bit is set.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero after construction or after setFund, until executeBindings runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 24 :
                // selection params are accepted but not used
                break;
            case 42 :
                // Id 42 is the id setFund passes to notifyPropertyChanged. A value of another type
                // fails the cast.
                setFund((com.talvidor.finance.market.fund.selection.FundSelectionHandler) variable);
                break;
            default:
                // Any other id is reported as not handled.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSelectionParams(FundSelectionParams selectionParams) {
        // not used, ignore
    }
    public FundSelectionParams getSelectionParams() {
        return null;
    }
    public void setFund(FundSelectionHandler fund) {
        this.fund = fund;
        synchronized(this) {
            // Sets the handler bit; the rebind requested below replaces the button's listener on
            // the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public FundSelectionHandler getFund() {
        return fund;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by a setter during this pass are kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/method values
        com.talvidor.finance.market.fund.selection.FundSelectionHandler fund = this.fund;
        // Stays null unless a handler is present, and a null here removes the button's listener.
        MarketSelectFundBinding.FundSelectClickListener clickListenerAFundAndroidViewViewOnClickListener = null;

        // Mask 0x5 matches 0x1 or 0x4. When neither bit is set, the button keeps its current
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {



                if (fund != null) {
                    // The listener is created on first use and then reused, so repeated setFund
                    // calls do not allocate a new one each time.
                    if (clickListener == null) {
                        clickListener = new FundSelectClickListener();
                    }
                    // withFund returns the same instance pointed at the new handler; because fund
                    // is non-null here, it never returns null.
                    clickListenerAFundAndroidViewViewOnClickListener = clickListener.withFund(fund);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Passing null when there is no handler clears any listener set on an earlier
                // pass. Example: setFund(h) followed by setFund(null) leaves the button with no
                // listener after the second pass.
                this.clearButton.setOnClickListener(clickListenerAFundAndroidViewViewOnClickListener);
        }
    }

    // Listeners
    public static class FundSelectClickListener implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; each withFund call replaces it.
         */
        private com.talvidor.finance.market.fund.selection.FundSelectionHandler fund;
        public FundSelectClickListener withFund(com.talvidor.finance.market.fund.selection.FundSelectionHandler fund) {
            this.fund = fund;
            // Returning null for a null handler means a listener with no target is never handed
            // out.
            return fund == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the handler's onClick.
            this.fund.onClick(arg0);
        }
    }

    public static MarketSelectFundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketSelectFundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it, cast to this type.
        return (MarketSelectFundBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_select_fund, root, attachToRoot, bindingComponent);
    }
    public static MarketSelectFundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketSelectFundBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then validates the root tag.
        return bind(inflater.inflate(R.layout.market_select_fund, null, false), bindingComponent);
    }
    public static MarketSelectFundBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketSelectFundBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout by comparing the root tag, and the message
        // includes the tag that was found.
        if (!"layout/market_select_fund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketSelectFundBinding(bindingComponent, view);
    }
}
