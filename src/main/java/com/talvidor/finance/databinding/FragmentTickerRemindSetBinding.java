/*
 * Wraps the ticker reminder settings layout without binding any data. It only looks up its views
 * and exposes the edit fields, switches, tip texts and price texts, leaving all values and
 * listeners to the caller. It declares no variables and observes no fields, so executeBindings
 * does nothing beyond clearing the dirty flags. The thresholds come in up and down pairs for price
 * and for percent, each with an EditText, a tip TextView and a SwitchButton.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvidor.finance.R;
import com.talvidor.finance.views.CustomSwipeRefreshLayout;

public class FragmentTickerRemindSetBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to bindings slots 3 to 18; slots 0 to 2 are the root and two inner layouts, which
     * are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.updown_price, 4);
        sViewsWithIds.put(R.id.updown_price_percent, 5);
        sViewsWithIds.put(R.id.edit_price_up, 6);
        sViewsWithIds.put(R.id.tip_price_up, 7);
        sViewsWithIds.put(R.id.switch_price_up, 8);
        sViewsWithIds.put(R.id.edit_price_down, 9);
        sViewsWithIds.put(R.id.tip_price_down, 10);
        sViewsWithIds.put(R.id.switch_price_down, 11);
        sViewsWithIds.put(R.id.edit_percent_up, 12);
        sViewsWithIds.put(R.id.tip_percent_up, 13);
        sViewsWithIds.put(R.id.switch_percent_up, 14);
        sViewsWithIds.put(R.id.edit_percent_down, 15);
        sViewsWithIds.put(R.id.tip_percent_down, 16);
        sViewsWithIds.put(R.id.switch_percent_down, 17);
        sViewsWithIds.put(R.id.textview_freq, 18);
    }
    /**
     * Starts with all bits set. invalidateAll in the constructor replaces it with 0x1, the only
     * flag used here, and executeBindings clears it to zero.
     */
    private long mDirtyFlags = -1L;
    public final EditText percentDownEdit;
    public final EditText percentUpEdit;
    public final EditText priceDownEdit;
    public final EditText priceUpEdit;
    private final LinearLayout rootLayout;
    private final LinearLayout percentLayout;
    private final LinearLayout priceLayout;
    public final CustomSwipeRefreshLayout swipeRefresh;
    public final SwitchButton percentDownSwitch;
    public final SwitchButton percentUpSwitch;
    public final SwitchButton priceDownSwitch;
    public final SwitchButton priceUpSwitch;
    public final TextView frequencyText;
    public final TextView percentDownTip;
    public final TextView percentUpTip;
    public final TextView priceDownTip;
    public final TextView priceUpTip;
    public final TextView updownPriceText;
    public final TextView updownPercentText;

    public FragmentTickerRemindSetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are registered, which matches the onFieldChange below
        // that always returns false.
        super(bindingComponent, root, 0);
        // 19 slots, one for each index from 0 to 18 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.percentDownEdit = (EditText) bindings[15];
        this.percentUpEdit = (EditText) bindings[12];
        this.priceDownEdit = (EditText) bindings[9];
        this.priceUpEdit = (EditText) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The three tag-located containers have their tags cleared after mapping; the views found
        // by id keep theirs.
        this.rootLayout.setTag(null);
        this.percentLayout = (LinearLayout) bindings[1];
        this.percentLayout.setTag(null);
        this.priceLayout = (LinearLayout) bindings[2];
        this.priceLayout.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        this.percentDownSwitch = (SwitchButton) bindings[17];
        this.percentUpSwitch = (SwitchButton) bindings[14];
        this.priceDownSwitch = (SwitchButton) bindings[11];
        this.priceUpSwitch = (SwitchButton) bindings[8];
        this.frequencyText = (TextView) bindings[18];
        this.percentDownTip = (TextView) bindings[16];
        this.percentUpTip = (TextView) bindings[13];
        this.priceDownTip = (TextView) bindings[10];
        this.priceUpTip = (TextView) bindings[7];
        this.updownPriceText = (TextView) bindings[4];
        this.updownPercentText = (TextView) bindings[5];
        setRootTag(root);
        // Requests a first bind. Since executeBindings only clears flags, its only effect is that
        // hasPendingBindings turns false afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single 0x1 bit stands for a full rebind; no other bit is ever set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and the value is ignored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is all the work done here; there is nothing to push to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    	// batch finished
    }
    public static FragmentTickerRemindSetBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerRemindSetBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentTickerRemindSetBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_ticker_remind_set, root, attachToRoot, bindingComponent);
    }
    public static FragmentTickerRemindSetBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerRemindSetBinding inflate(final LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds after the tag check.
        return bind(inflater.inflate(R.layout.fragment_ticker_remind_set, null, false), bindingComponent);
    }
    public static FragmentTickerRemindSetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTickerRemindSetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other view throws, with the tag
        // that was found in the message.
        if (!"layout/fragment_ticker_remind_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTickerRemindSetBinding(bindingComponent, view);
    }
}
