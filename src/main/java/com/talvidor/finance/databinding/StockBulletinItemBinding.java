/*
 * Binds one bulletin card, showing a bulletin's title and formatted publish date and forwarding
 * clicks on the inner layout to a StockBulletinClickListener. setSummary and setBulletin each mark
 * their own dirty bit under a lock and request a rebind, and setVariable routes IDs 24 and 42 to
 * them. executeBindings consumes the pending bits and writes only the views whose inputs changed.
 * The static inflate and bind methods build the binding after checking the layout tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.StockBulletin;
import com.talvidor.finance.stocks.pressreleases.StockBulletinClickListener;
import com.talvidor.finance.utils.IsoDateTimeUtils;

public class StockBulletinItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final CardView cardView;
    public final TextView dateView;
    public final TextView titleView;
    /**
     * The click listener goes on this inner layout, not on the card at the root.
     */
    public final LinearLayout rootLayout;
    // variables
    private StockBulletinClickListener summary;
    private StockBulletin bulletin;
    /**
     * Made on first use in executeBindings and reused afterwards, re-pointed at the current
     * summary each time.
     */
    private StockBulletinItemClickListener clickHandler;
    /**
     * Bits: 0x1 summary, 0x2 bulletin, 0x8 full refresh. The initial -1L has every bit set, so the
     * first pass binds all views.
     */
    private long dirtyFlags = -1L;

    // getters
    public StockBulletinClickListener getSummary() {
        return summary;
    }
    public StockBulletin getBulletin() {
        return bulletin;
    }
    // setters
    public void setSummary(StockBulletinClickListener Summary) {
        this.summary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are told about ID 42, the ID setVariable maps to this setter. The view itself
        // changes only in the next executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setBulletin(StockBulletin Bulletin) {
        this.bulletin = Bulletin;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        // ID 24 matches setVariable's routing. The title and date views change only once
        // executeBindings runs.
        super.requestRebind();
    }
    // not bound to any view
    public void setAppSession(AppSession appSession) {
    }
    public AppSession getAppSession() {
        // The setter discards its argument, so there is never a session to return.
        return null;
    }

    public StockBulletinItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views are mapped: 0 is the card at the root, 1 the inner layout, 2 the title
        // and 3 the date.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a full first bind, so the views start out in step with the null variables.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x8, which both masks 0x9 and 0xa include, so
                // nothing is skipped.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as long as any bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // ID 14 returns true without storing anything. Unknown IDs return false, and the casts
        // throw ClassCastException for a value of the wrong type.
        boolean variableSet = true;
        switch(variableId) {
            case 14 :
                break;
            case 24 :
                setBulletin((StockBulletin) variable);
                break;
            case 42 :
                setSummary((StockBulletinClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count given to super is 0), so field changes
        // never trigger work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setter that runs mid-bind
            // marks its bit again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bulletinBullTitle = null;
        String dateFormatDateStringBulletinPublishDate = null;
        StockBulletinClickListener summary = this.summary;
        StockBulletin bulletin = this.bulletin;
        String bulletinPublishDate = null;
        StockBulletinItemClickListener summaryOnClickListener = null;

        // With a null summary the listener stays null, and it is still applied below whenever 0x9
        // matches, which removes any earlier click listener.
        if ((dirtyFlags & 0x9L) != 0 && summary != null) {
                if (clickHandler == null) {
                    clickHandler = new StockBulletinItemClickListener();
                }
                summaryOnClickListener = clickHandler.setValue(summary);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if (bulletin != null) {
                    // read bulletin.bullTitle
                    bulletinBullTitle = bulletin.bullTitle;
                    // read bulletin.publishDate
                    bulletinPublishDate = bulletin.publishDate;
                }
                // This runs even when bulletin is null, in which case formatDateString receives
                // null and its result is written to the date view.
                dateFormatDateStringBulletinPublishDate = IsoDateTimeUtils.formatDateString(bulletinPublishDate);
        }
        // After only setBulletin the flags are 0x2, and 0x2 & 0x9 is 0, so the listener is left as
        // it was.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setOnClickListener(summaryOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateFormatDateStringBulletinPublishDate);
            TextViewBindingAdapter.setText(this.titleView, bulletinBullTitle);
        }
    }
    // Listener Stub Implementations
    public static class StockBulletinItemClickListener implements View.OnClickListener {
        private StockBulletinClickListener summary;
        public StockBulletinItemClickListener setValue(StockBulletinClickListener value) {
            this.summary = value;
            // A null result lets the caller clear the view's listener with
            // setOnClickListener(null).
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Only attached after a non-null handler was stored, so summary is set when a click
            // arrives.
            this.summary.onClick(view);
        }
    }
    public static StockBulletinItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StockBulletinItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the bulletin layout and returns its binding, attached to root
        // only when attachToRoot is true.
        return (StockBulletinItemBinding) DataBindingUtil.inflate(inflater, R.layout.stock_bulletin_recyclerview_item, root, attachToRoot, bindingComponent);
    }
    public static StockBulletinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StockBulletinItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind validate the root tag.
        return bind(inflater.inflate(R.layout.stock_bulletin_recyclerview_item, null, false), bindingComponent);
    }
    public static StockBulletinItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StockBulletinItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Anything else, including a null tag, throws
        // a RuntimeException.
        if (!"layout/stock_bulletin_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StockBulletinItemBinding(bindingComponent, view);
    }
}
