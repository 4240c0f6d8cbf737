package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

/**
 * Binding for a table title layout that has one root view and no bound data.
 */
public class PortfolioTickerTradingTableTitleBinding extends android.databinding.an {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    // pending change bits
    private long mDirtyFlags = -1L;

    public PortfolioTickerTradingTableTitleBinding(android.databinding.j bindingComponent, View root) {
        // The 0 means no observable fields are watched, and the single slot is the root container.
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        a(root);
        f();
    }

    @Override
    public void f() {
        synchronized (this) {
            // 0x2 is the invalidate-all flag, and no view reads it.
            mDirtyFlags = 0x2L;
        }
        j();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The item is ignored, and getItem always returns null.
     */
    public void setItem(Object Item) {
    }
    public Object getItem() {
        return null;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void e() {
        // Clears the pending bits only. No view depends on any data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (PortfolioTickerTradingTableTitleBinding)android.databinding.k.a(inflater, R.layout.portfolio_ticker_trading_table_title, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }
    public static PortfolioTickerTradingTableTitleBinding inflate(LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(R.layout.portfolio_ticker_trading_table_title, null, false), bindingComponent);
    }
    public static PortfolioTickerTradingTableTitleBinding bind(View view) {
        return bind(view, android.databinding.k.a());
    }
    public static PortfolioTickerTradingTableTitleBinding bind(View view, android.databinding.j bindingComponent) {
        // The root view must carry this layout tag, or an exception is thrown.
        if (!"layout/portfolio_ticker_trading_table_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerTradingTableTitleBinding(bindingComponent, view);
    }
}
