/*
 * Binds one trading row of a swipeable list item to a TradingItemViewModel. The constructor maps
 * ten views of the inflated layout, setRecord stores the model, and executeBindings reads the
 * model's four observable fields and passes their values to TextViewBindingAdapter and the model's
 * static bind methods. Pending work is kept as bits in mDirtyFlags. setRecord, invalidateAll and
 * the per-field change callbacks set those bits under the instance lock, and executeBindings
 * consumes them in one pass. Every inflate and bind factory ends in the constructor, so each
 * instance starts fully invalidated.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

public class PortfolioTickerTradingItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 6 to 9 of the array that mapBindings returns, so those views can
     * be found by id; slots 0 to 5 are read in the constructor from the layout's tagging.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.smContentView, 6);
        sViewsWithIds.put(R.id.item_container, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
        sViewsWithIds.put(R.id.smMenuViewRight, 9);
    }
    // views
    public final View bottomLine;
    public final LinearLayout contentView;
    public final LinearLayout itemContainer;
    public final TintableImageView rightMenuView;
    private final AutofitTextView dateView;
    private final AutofitTextView typeView;
    private final AutofitTextView amountView;
    private final AutofitTextView priceView;
    private final AutofitTextView summaryView;
    private final SwipeHorizontalMenuLayout swipeLayout;
    // variables
    private TradingItemViewModel record;
    // pending change bits, see the flag mapping below
    private long mDirtyFlags = -1L;

    public PortfolioTickerTradingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 reserves local observer slots 0 to 3, one for each ObservableField read in
        // executeBindings: price, type, amount and date.
        super(bindingComponent, root, 4);
        // 10 is the number of view slots. Each cast below must match the view type at that slot,
        // or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomLine = (View) bindings[8];
        this.itemContainer = (LinearLayout) bindings[7];
        this.swipeLayout = (SwipeHorizontalMenuLayout) bindings[0];
        // Clearing the tags on the mapped views removes the layout's binding markers once they
        // have served for mapping.
        this.swipeLayout.setTag(null);
        this.dateView = (AutofitTextView) bindings[1];
        this.dateView.setTag(null);
        this.typeView = (AutofitTextView) bindings[2];
        this.typeView.setTag(null);
        this.amountView = (AutofitTextView) bindings[3];
        this.amountView.setTag(null);
        this.priceView = (AutofitTextView) bindings[4];
        this.priceView.setTag(null);
        this.summaryView = (AutofitTextView) bindings[5];
        this.summaryView.setTag(null);
        this.contentView = (LinearLayout) bindings[6];
        this.rightMenuView = (TintableImageView) bindings[9];
        // Stores this binding on the root view so that DataBindingUtil can find it again from the
        // view.
        setRootTag(root);
        // Queues the first full pass, so all five text views are filled from whatever record is
        // set when it runs, or from nulls if none is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit. Every mask in executeBindings() includes 0x20, so this bit alone
            // refreshes all views.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a field change, a new record or invalidateAll, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 24 is accepted. A value that is not a TradingItemViewModel throws
        // ClassCastException, and a false return tells the caller that the id does not belong to
        // this layout.
        switch (variableId) {
            case 24:
                setRecord((TradingItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x10, which every read mask in executeBindings contains. As a result all four
     * fields are re-read and their observers move from the old record to the new one.
     */
    public void setRecord(TradingItemViewModel Record) {
        this.record = Record;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that property 24 changed, before the rebind is queued.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public TradingItemViewModel getRecord() {
        return record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is price, 1
        // type, 2 amount and 3 date. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePrice((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeType((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeAmount((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeDate((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrice(android.databinding.ObservableField<String> Price, int fieldId) {
        switch (fieldId) {
            // ObservableField reports its own changes with property id 0, so only that id marks
            // bit 0x1. A true return makes the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeType(android.databinding.ObservableField<Integer> Type, int fieldId) {
        switch (fieldId) {
            // Same rule for type, which marks bit 0x2.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAmount(android.databinding.ObservableField<String> Amount, int fieldId) {
        switch (fieldId) {
            // Same rule for amount, which marks bit 0x4.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDate(android.databinding.ObservableField<String> Date, int fieldId) {
        switch (fieldId) {
            // Same rule for date, which marks bit 0x8.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives while views
        // are being updated therefore sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> recordPrice = null;
        android.databinding.ObservableField<String> recordAmount = null;
        android.databinding.ObservableField<Integer> recordType = null;
        android.databinding.ObservableField<String> recordDate = null;
        java.lang.String recordPriceGet = null;
        java.lang.String recordAmountGet = null;
        java.lang.Integer recordTypeGet = null;
        // The record is read once into a local, so a setRecord call during the pass cannot mix
        // fields from two records.
        com.talvidor.finance.portfolio.binding.TradingItemViewModel record = this.record;
        java.lang.String recordDateGet = null;

        // 0x3f covers all six flag bits. Every write mask below is a subset of it, so with no bit
        // set nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x35 holds price, amount, record and invalidate-all; price and amount are read
            // together because the summary needs both. Example: a price change leaves only 0x1, so
            // this block runs while the type block (0x32) and date block (0x38) skip. priceView
            // and summaryView are rewritten, and amountView (0x34) keeps its text.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (record != null) {
                        // read record.price
                        recordPrice = record.price;
                        // read record.amount
                        recordAmount = record.amount;
                    }
                    // Re-pointing slots 0 and 2 at the current fields moves the change observers
                    // when the record changes. With a null record the slots receive null and are
                    // cleared.
                    updateRegistration(0, recordPrice);
                    updateRegistration(2, recordAmount);


                    // With a null record or a null field the value stays null and is still passed
                    // to the view setters below.
                    if (recordPrice != null) {
                        // read record.price.get()
                        recordPriceGet = recordPrice.get();
                    }
                    if (recordAmount != null) {
                        // read record.amount.get()
                        recordAmountGet = recordAmount.get();
                    }
            }
            // Mask 0x32 holds type, record and invalidate-all.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (record != null) {
                        // read record.type
                        recordType = record.type;
                    }
                    updateRegistration(1, recordType);


                    if (recordType != null) {
                        // read record.type.get()
                        recordTypeGet = recordType.get();
                    }
            }
            // Mask 0x38 holds date, record and invalidate-all.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (record != null) {
                        // read record.date
                        recordDate = record.date;
                    }
                    updateRegistration(3, recordDate);


                    if (recordDate != null) {
                        // read record.date.get()
                        recordDateGet = recordDate.get();
                    }
            }
        }
        // Each write mask matches the read mask of its source fields, so a view is only written in
        // a pass where its values were just read; otherwise the null defaults above would reach
        // it.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, recordDateGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.talvidor.finance.portfolio.binding.TradingItemViewModel.bindOperationType(this.typeView, recordTypeGet);
        }
        // 0x34 leaves out the price bit, so amountView is not rewritten when only the price
        // changes.
        if ((dirtyFlags & 0x34L) != 0) {

            com.talvidor.finance.portfolio.binding.TradingItemViewModel.bindAmount(this.amountView, recordAmountGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.talvidor.finance.portfolio.binding.TradingItemViewModel.bindPrice(this.priceView, recordPriceGet);
        }
        // The summary takes both amount and price, so it uses the combined mask 0x35 and is
        // rebuilt when either one changes.
        if ((dirtyFlags & 0x35L) != 0) {

            com.talvidor.finance.portfolio.binding.TradingItemViewModel.bindTradeAmount(this.summaryView, recordAmountGet, recordPriceGet);
        }
    }
    public static PortfolioTickerTradingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; the four-argument overload does the
        // inflating.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PortfolioTickerTradingItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.portfolio_ticker_trading_item, root, attachToRoot, bindingComponent);
    }
    public static PortfolioTickerTradingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the root to bind, which checks its tag,
        // instead of going through DataBindingUtil.inflate.
        return bind(inflater.inflate(R.layout.portfolio_ticker_trading_item, null, false), bindingComponent);
    }
    public static PortfolioTickerTradingItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioTickerTradingItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view, including one with
        // no tag, fails with a RuntimeException that shows the tag found.
        if (!"layout/portfolio_ticker_trading_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioTickerTradingItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): record.price
        flag 1 (0x2L): record.type
        flag 2 (0x4L): record.amount
        flag 3 (0x8L): record.date
        flag 4 (0x10L): record
        flag 5 (0x20L): null
    flag mapping end*/
}
