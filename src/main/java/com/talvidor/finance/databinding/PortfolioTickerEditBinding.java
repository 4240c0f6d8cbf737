/*
 * Wires one View.OnClickListener to five views of the ticker edit screen: backButton, deleteIcon,
 * moveIcon, addIcon and targetText. setClickListener stores the listener and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings acts on either bit: it wraps the listener in a reused
 * TickerEditClickListener and installs it on all five views. No observable fields are watched, so
 * only these two paths cause a rebind.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.R;

public class PortfolioTickerEditBinding extends ViewDataBinding  {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the id-only views to slots 6 to 8. They are looked up but never assigned values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_edit_header, 6);
        sViewsWithIds.put(R.id.target_number, 7);
        sViewsWithIds.put(R.id.portfolio_list, 8);
    };
    // views
    public final com.talvidor.finance.views.TintableImageView backButton;
    public final com.talvidor.finance.views.TintableImageView deleteIcon;
    public final com.talvidor.finance.views.TintableImageView moveIcon;
    public final android.widget.LinearLayout editHeader;
    private final android.widget.LinearLayout rootLayout;
    public final RecyclerView portfolioList;
    public final com.talvidor.finance.views.TintableImageView addIcon;
    public final com.talvidor.finance.views.TintableTextView targetText;
    public final TextView targetNumber;
    // variables
    private android.view.View.OnClickListener clickListener;
    // listeners
    private TickerEditClickListener clickHandler;
    // runtime
    private long dirtyFlags = -1;
    public PortfolioTickerEditBinding(DataBindingComponent bindingComponent, View root) {
        // There are 0 observed-field slots, since nothing here is observable. The bindings array
        // has 9 slots.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (com.talvidor.finance.views.TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.deleteIcon = (com.talvidor.finance.views.TintableImageView) bindings[4];
        this.deleteIcon.setTag(null);
        this.moveIcon = (com.talvidor.finance.views.TintableImageView) bindings[5];
        this.moveIcon.setTag(null);
        this.editHeader = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.portfolioList = (RecyclerView) bindings[8];
        this.addIcon = (com.talvidor.finance.views.TintableImageView) bindings[3];
        this.addIcon.setTag(null);
        this.targetText = (com.talvidor.finance.views.TintableTextView) bindings[2];
        this.targetText.setTag(null);
        this.targetNumber = (TextView) bindings[7];
        setRootTag(root);
        // Schedules the first bind, so the five views are bound once even if setClickListener is
        // never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 mask, so the listeners are reinstalled.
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
        // Only id 42 is known here. Its value must be a View.OnClickListener, or the cast throws.
        switch(variableId) {
            case 42 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Null is accepted and removes the listener from all five views on the next pass.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every call returns false and never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a listener set during this pass
            // triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        PortfolioTickerEditBinding.TickerEditClickListener clickHandlerItemControllerClickListener = null;

        // The wrapper is created once and re-pointed on later passes. A null clickListener skips
        // this block and leaves the wrapper variable null.
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            TickerEditClickListener listener;
            if (clickHandler == null) {
                listener = new TickerEditClickListener();
                clickHandler = listener;
            } else {
                listener = clickHandler;
            }
            clickHandlerItemControllerClickListener = listener.withValue(clickListener);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one wrapper, so the supplied listener must tell them apart by
            // the View passed to onClick.
            this.backButton.setOnClickListener(clickHandlerItemControllerClickListener);
            this.deleteIcon.setOnClickListener(clickHandlerItemControllerClickListener);
            this.moveIcon.setOnClickListener(clickHandlerItemControllerClickListener);
            this.addIcon.setOnClickListener(clickHandlerItemControllerClickListener);
            this.targetText.setOnClickListener(clickHandlerItemControllerClickListener);
        }
    }
    // Listener Stub Implementations
    public static class TickerEditClickListener implements View.OnClickListener{
        private android.view.View.OnClickListener value;
        public TickerEditClickListener withValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value, so the result can clear listeners directly. Otherwise
            // it returns the same instance.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The stored listener is non-null whenever this wrapper is attached.
            this.value.onClick(arg0);
        }
    }

    public static PortfolioTickerEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under root, attaching if asked, and lets DataBindingUtil construct the binding.
        return (PortfolioTickerEditBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_ticker_edit, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the root.
        return bind(inflater.inflate(R.layout.fragment_portfolio_ticker_edit, null, false), bindingComponent);
    }
    public static PortfolioTickerEditBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag is rejected with a RuntimeException.
        if (!"layout/fragment_portfolio_ticker_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerEditBinding(bindingComponent, view);
    }
}
