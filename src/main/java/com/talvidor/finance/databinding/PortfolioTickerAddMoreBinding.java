/*
 * Binds an add-more row layout to a PortfolioItemListener. setTicker or invalidateAll sets a dirty
 * bit and schedules a rebind, and executeBindings then wraps the listener in a reusable adapter
 * and sets it as the add-more button's click handler. No observable fields are watched, so only
 * those two calls lead to a rebind.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.home.PortfolioItemListener;

public class PortfolioTickerAddMoreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout addMoreButton;
    private final LinearLayout headerLayout;
    private PortfolioItemListener ticker;
    /**
     * One wrapper is kept across rebinds, and rewrapping changes where the listener already set on
     * the button forwards.
     */
    private OnClickListenerImpl tickerClickListenerImpl;
    /**
     * Bit 0x1 means the ticker changed and 0x2 means everything; every bit starts set until the
     * constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PortfolioTickerAddMoreBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observable slots because this layout watches no observable.
        super(bindingComponent, root, 0);
        // There are two tagged views: index 0 is the root header row and index 1 the add-more
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.addMoreButton = (LinearLayout) bindings[1];
        this.addMoreButton.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits because 0x2 alone passes the only mask, 0x3, used in
            // executeBindings.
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
            case 42:
                setTicker((PortfolioItemListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x1, notifies observers of id 42 and schedules a rebind.
     */
    public void setTicker(PortfolioItemListener Ticker) {
        this.ticker = Ticker;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public PortfolioItemListener getTicker() {
        return ticker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a setTicker during the pass triggers
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PortfolioItemListener ticker = this.ticker;
        android.view.View.OnClickListener tickerOnClickListener = null;

        // Either bit recomputes the listener, and a null ticker yields a null listener, which
        // clears the button's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ticker != null) {
                // the click listener wrapper is created once and reused
                if (this.tickerClickListenerImpl == null) {
                    this.tickerClickListenerImpl = new OnClickListenerImpl();
                }
                tickerOnClickListener = this.tickerClickListenerImpl.wrap(ticker);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addMoreButton.setOnClickListener(tickerOnClickListener);
        }
    }

    public static PortfolioTickerAddMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerAddMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_add_more, root, attachToRoot, bindingComponent);
    }

    public static PortfolioTickerAddMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerAddMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.portfolio_ticker_add_more, null, false), bindingComponent);
    }

    public static PortfolioTickerAddMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioTickerAddMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, and anything else throws.
        if (!"layout/portfolio_ticker_add_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerAddMoreBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private PortfolioItemListener delegate;

        public OnClickListenerImpl wrap(PortfolioItemListener value) {
            this.delegate = value;
            // A null input gives a null result, so the button's listener is removed rather than
            // left forwarding to nothing.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the ticker listener wrapped last.
            this.delegate.onClick(arg0);
        }
    }
}
