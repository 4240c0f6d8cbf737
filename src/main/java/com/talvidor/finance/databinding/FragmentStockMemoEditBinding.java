/*
 * Connects the views of the stock memo edit layout to typed fields so callers can reach them
 * without looking them up; it binds no variables and observes nothing. The static table tells
 * mapBindings which array slot each view ID lands in, and the constructor casts each slot to its
 * field. Callers get an instance from the inflate or bind factories, which either inflate the
 * layout or wrap an already inflated root whose tag marks it as this layout. Dirty flags are still
 * kept so the base class's rebind cycle can run and report when it has finished.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.StockActionBar;

public class FragmentStockMemoEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its index in the array returned by mapBindings; index 0 is left for the
     * root view, so the 15 IDs fill slots 1 to 15 of the 16-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_action_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.symbol, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.add_to_portfolio, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.more, 8);
        sViewsWithIds.put(R.id.delete, 9);
        sViewsWithIds.put(R.id.memo_edit_card, 10);
        sViewsWithIds.put(R.id.edit_memo, 11);
        sViewsWithIds.put(R.id.remaining_chars_hint, 12);
        sViewsWithIds.put(R.id.loading_progress_card, 13);
        sViewsWithIds.put(R.id.load_error_card, 14);
        sViewsWithIds.put(R.id.submit, 15);
    }
    // views
    public final com.talvidor.finance.views.TintableImageView addToPortfolioButton;
    public final com.talvidor.finance.views.TintableImageView backButton;
    public final com.talvidor.finance.views.TintableImageView deleteButton;
    public final EditText editMemo;
    public final TextView loadErrorCard;
    public final LinearLayout loadingProgressCard;
    public final ScrollView memoEditCard;
    public final com.talvidor.finance.views.TintableImageView moreButton;
    public final TextView nameText;
    public final com.talvidor.finance.views.AutofitTextView priceText;
    public final TextView remainingCharsHint;
    public final com.talvidor.finance.views.TintableImageView searchButton;
    public final StockActionBar stockActionBar;
    public final TextView submitButton;
    public final com.talvidor.finance.views.AutofitTextView symbolText;

    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStockMemoEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 as the count of observable local fields because nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addToPortfolioButton = (com.talvidor.finance.views.TintableImageView) bindings[6];
        this.backButton = (com.talvidor.finance.views.TintableImageView) bindings[2];
        this.deleteButton = (com.talvidor.finance.views.TintableImageView) bindings[9];
        this.editMemo = (EditText) bindings[11];
        this.loadErrorCard = (TextView) bindings[14];
        this.loadingProgressCard = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Resets the root's plain tag to null now that bind and mapBindings have read it.
        this.rootLayout.setTag(null);
        this.memoEditCard = (ScrollView) bindings[10];
        this.moreButton = (com.talvidor.finance.views.TintableImageView) bindings[8];
        this.nameText = (TextView) bindings[3];
        this.priceText = (com.talvidor.finance.views.AutofitTextView) bindings[5];
        this.remainingCharsHint = (TextView) bindings[12];
        this.searchButton = (com.talvidor.finance.views.TintableImageView) bindings[7];
        this.stockActionBar = (StockActionBar) bindings[1];
        this.submitButton = (TextView) bindings[15];
        this.symbolText = (com.talvidor.finance.views.AutofitTextView) bindings[4];
        // Attaches this binding to the root view so the library can find the binding from the view
        // later; it runs only after every field is assigned.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns a single bit instead of OR-ing, which replaces the all-ones starting
                // value; since executeBindings updates no views, the bit only matters as "nonzero
                // means a pass is pending".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation; the flag
            // is read under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that this layout declares no variable to
        // set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags together under the lock, so an invalidateAll that arrives
        // afterwards sets a fresh bit rather than being lost; with no bound expressions, clearing
        // them is the whole effect, after which hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentStockMemoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStockMemoEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Hands inflation and binding creation to DataBindingUtil, which uses the given component
        // for binding adapters.
        return (FragmentStockMemoEditBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_stock_memo_edit, root, attachToRoot, bindingComponent);
    }
    public static FragmentStockMemoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStockMemoEditBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params on the root element are not applied, then goes
        // through bind and its tag check.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_stock_memo_edit, null, false), bindingComponent);
    }
    public static FragmentStockMemoEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentStockMemoEditBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; any other view, including one with
        // a null tag, raises a RuntimeException before its children are cast into mismatched
        // fields.
        if (!"layout/fragment_stock_memo_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStockMemoEditBinding(bindingComponent, view);
    }
}
