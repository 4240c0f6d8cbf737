/*
 * Binds one search-result row to a SearchResultItem and an ItemClickListener. The row shows a
 * name, a symbol line, a code, a watchlist logo and a region flag image, and the action icon, body
 * and container share a click handler. Neither variable is observed, so the row changes only when
 * setResult, setItem or invalidateAll marks bits and executeBindings runs. Bit 0x1 covers the
 * click handler, 0x2 the displayed result, and 0x8 everything.
 */
package com.talvidor.finance.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;

/**
 * dirtyFlags starts at -1 until the constructor's invalidateAll replaces it with 0x8, which both
 * masks (0x9 and 0xa) include.
 */
public class SearchResultListItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;
    public final ImageView actionIcon;
    private final LinearLayout bodyLayout;
    private final LinearLayout topLayout;
    private final TextView detailText;
    private final ImageView logoImage;
    private final TextView codeText;
    private final ImageView flagImage;
    public final LinearLayout container;
    private final TextView nameText;
    // variables
    private SearchResultListItemBinding.ResultClickListener clickListener;
    /**
     * While null, all three clickable views get a null listener on the next pass.
     */
    private com.talvidor.finance.search.result.ItemClickListener item;
    /**
     * Fields are read only during a pass; a change inside the item after setResult shows nothing
     * until another rebind is requested.
     */
    private com.talvidor.finance.search.result.SearchResultItem result;
    // 0x1 item, 0x2 result, 0x8 everything
    private long dirtyFlags = -1;

    /**
     * 0x9 gates the click handler and 0xa the content; bits 0x10 and 0x20 are set only on the
     * local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter called mid-pass pending for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.talvidor.finance.search.result.ItemClickListener item = this.item;
        com.talvidor.finance.search.result.SearchResultItem result = this.result;
        SpannableString resultNameText = null;
        SearchResultTuple resultResult = null;
        SpannableString resultSymbolText = null;
        boolean resultInWatchlist = false;
        String resultResultShowCode = null;
        com.talvidor.finance.databinding.SearchResultListItemBinding.ResultClickListener itemAndroidViewViewOnClickListener = null;

        // The ResultClickListener is created once and reused; a null item skips this, leaving the
        // listener null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new ResultClickListener()) : clickListener;

                itemAndroidViewViewOnClickListener = itemAndroidViewViewOnClickListener.setItem(item);
            }
        }
        String resultResultExchangeCode;
        int flagImageVisibility;
        if ((dirtyFlags & 0xaL) != 0) {
            // A null result keeps the defaults: null texts, inWatchlist false and no tuple.
            if (result != null) {
                resultNameText = result.nameText;
                resultResult = result.result;
                resultSymbolText = result.symbolText;
                resultInWatchlist = result.inWatchlist;
            }
            boolean resultResultIsForeignExchange;
            // A null tuple gives a null exchange code and show code while name, symbol text and
            // watchlist state still come from the result.
            if (resultResult != null) {
                resultResultIsForeignExchange = resultResult.isForeignExchange();
                resultResultExchangeCode = resultResult.exchangeCode;
                resultResultShowCode = resultResult.showCode;
            } else {
                resultResultExchangeCode = null;
                resultResultIsForeignExchange = false;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (resultResultIsForeignExchange) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Foreign exchange hides the flag image; everything else, including a null result,
            // shows it.
            flagImageVisibility = resultResultIsForeignExchange ? View.GONE : View.VISIBLE;
        } else {
            resultResultShowCode = null;
            resultInWatchlist = false;
            flagImageVisibility = 0;
            resultResultExchangeCode = null;
            resultSymbolText = null;
            resultNameText = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The same listener goes to icon, body and container, so a tap on any of them calls
            // ItemClickListener.onClick with the tapped view.
            this.actionIcon.setOnClickListener(itemAndroidViewViewOnClickListener);
            this.bodyLayout.setOnClickListener(itemAndroidViewViewOnClickListener);
            this.container.setOnClickListener(itemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes the watchlist state to the static adapter on ItemClickListener, which sets
            // the logo image.
            com.talvidor.finance.search.result.ItemClickListener.setIsInHistoryImage(this.logoImage, resultInWatchlist);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, resultNameText);
            this.flagImage.setVisibility(flagImageVisibility);
            // Sets the region icon from the exchange code; visibility is set separately on the
            // line before.
            com.talvidor.finance.CommonBindingAdapters.setRegionIconWithoutVisibility(this.flagImage, resultResultExchangeCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, resultSymbolText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, resultResultShowCode);
        }
    }

    /**
     * 0 observable slots, so onFieldChange never receives anything. mapBindings finds nine views
     * by tag index, and each tag is cleared after lookup.
     */
    public SearchResultListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewIds);
        this.actionIcon = (ImageView) bindings[8];
        this.actionIcon.setTag(null);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.flagImage = (ImageView) bindings[5];
        this.flagImage.setTag(null);
        this.detailText = (TextView) bindings[6];
        this.detailText.setTag(null);
        this.codeText = (TextView) bindings[7];
        this.codeText.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x8 so the next pass writes the listener and all content
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 42 sets the click listener and 24 the result. Id 14 returns true but stores nothing.
     * Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 14:
                break;
            case 42:
                setItem((com.talvidor.finance.search.result.ItemClickListener) variable);
                break;
            case 24:
                setResult((com.talvidor.finance.search.result.SearchResultItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Discards its argument; no bound value depends on a view model.
     */
    public void setViewModel(com.talvidor.finance.callback.AppSession viewModel) {
    }

    /**
     * Returns null regardless of any earlier setViewModel call.
     */
    public com.talvidor.finance.callback.AppSession getViewModel() {
        return null;
    }

    /**
     * Marks 0x1, which reaches only the three setOnClickListener calls.
     */
    public void setItem(com.talvidor.finance.search.result.ItemClickListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public com.talvidor.finance.search.result.ItemClickListener getItem() {
        return item;
    }

    /**
     * Marks 0x2, which rewrites every content view from the new result.
     */
    public void setResult(com.talvidor.finance.search.result.SearchResultItem result) {
        this.result = result;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public com.talvidor.finance.search.result.SearchResultItem getResult() {
        return result;
    }

    /**
     * With no observable slots, there is nothing to dispatch, so this returns false for any slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public static SearchResultListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row layout and returns its binding.
        return android.databinding.DataBindingUtil.<SearchResultListItemBinding>inflate(inflater, R.layout.search_result_list_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static SearchResultListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultListItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag through bind.
        return bind(inflater.inflate(R.layout.search_result_list_recyclerview_item, null, false), bindingComponent);
    }

    public static SearchResultListItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's exact tag string, with a
        // RuntimeException naming the tag found.
        if (!"layout/search_result_list_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultListItemBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the ItemClickListener. setItem returns null for a null item, so
     * executeBindings never installs this object without a target.
     */
    public static class ResultClickListener implements android.view.View.OnClickListener {
        private com.talvidor.finance.search.result.ItemClickListener item;

        public com.talvidor.finance.databinding.SearchResultListItemBinding.ResultClickListener setItem(com.talvidor.finance.search.result.ItemClickListener item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.onClick(view);
        }
    }
}
