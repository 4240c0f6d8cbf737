/*
 * Binds a gain summary card: the current currency, the day gain with its ratio and the market
 * value go into three text views, and a click on the root layout is forwarded to a
 * PortfolioClickListener2. Setters and observable callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits and clears them under the
 * lock. It then reads the current values through indexItem.portfolio and the nested
 * ObservableFields, and calls the PortfolioGainViewModel helpers only for views whose bits are
 * dirty. Each nested observable is registered in a numbered slot, so its later changes come back
 * through onFieldChange.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.home.PortfolioClickListener2;
import com.talvidor.finance.portfolio.home.PortfolioObservables;
import com.talvidor.finance.views.AutofitTextView;

public class WatchListGainCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView dayGainIndicator;
    public final LinearLayout daySummaryLayout;
    private PortfolioClickListener2 portfolioItem;
    private PortfolioObservables indexItem;
    /**
     * Created once, the first time a click target must be bound, and reused after that; each
     * rebind only swaps its target.
     */
    private GainCardClickListener clickListener;
    public final LinearLayout rootLayout;
    public final TextView marketValueText;
    private final AutofitTextView dayGainValue;
    /**
     * Bit map of pending work: 0x1 code, 0x2 currencyId, 0x4 dayGainRatio, 0x8 dayGain, 0x10
     * marketValue, 0x20 the portfolio observable, 0x40 portfolioItem, 0x80 indexItem, 0x100 full
     * refresh. It starts at -1, with every bit set, so the binding counts as pending until the
     * constructor narrows it to 0x100. After that, every read and write happens inside
     * synchronized (this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the summary layout's id at index 4 of the bindings array, so mapBindings finds that
        // view by id rather than by a binding tag; that is why the constructor does not clear its
        // tag.
        sViewsWithIds.put(R.id.day_gain_summary_layout, 4);
    }

    public void setPortfolioItem(PortfolioClickListener2 portfolioItem) {
        this.portfolioItem = portfolioItem;
        // The lock keeps this OR from racing with executeBindings, which reads and clears the same
        // field under the same monitor.
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        // No view is touched here; the views change in the next executeBindings pass, so several
        // setter calls made close together are applied in one pass.
        super.requestRebind();
    }

    public PortfolioClickListener2 getPortfolioItem() {
        return this.portfolioItem;
    }

    public void setIndexItem(PortfolioObservables indexItem) {
        this.indexItem = indexItem;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PortfolioObservables getIndexItem() {
        return this.indexItem;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x100 is part of every mask that executeBindings tests, so
            // this one bit forces every view to refresh.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over, including the initial -1, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public WatchListGainCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six observable slots (local ids 0 to 5, matched in onFieldChange) and five views in the
        // bindings array.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dayGainIndicator = (TextView) bindings[1];
        // setTag(null) removes the binding tag that mapBindings used to locate this view.
        this.dayGainIndicator.setTag(null);
        this.daySummaryLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayGainValue = (AutofitTextView) bindings[3];
        this.dayGainValue.setTag(null);
        this.marketValueText = (TextView) bindings[2];
        this.marketValueText.setTag(null);
        setRootTag(root);
        // Begins with the full-refresh bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                setIndexItem((PortfolioObservables) variable);
                break;
            case 42:
                setPortfolioItem((PortfolioClickListener2) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCode((ObservableField<Integer>
                                             ) object, fieldId);
            case 1:
                return onChangeCurrencyId((ObservableField<Integer>
                                                   ) object, fieldId);
            case 2:
                return onChangeDayGainRatio((ObservableField<String>
                                                     ) object, fieldId);
            case 3:
                return onChangeDayGain((ObservableField<String>
                                                ) object, fieldId);
            case 4:
                return onChangeMarketValue((ObservableField<String>
                                                    ) object, fieldId);
            case 5:
                return onChangeItem((ObservableField<PortfolioGainViewModel>
                                             ) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCode(ObservableField<Integer>
                                         Code, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks the bit.
        // Any other id returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCurrencyId(ObservableField<Integer>
                                               CurrencyId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDayGainRatio(ObservableField<String>
                                                 DayGainRatio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDayGain(ObservableField<String>
                                            DayGain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMarketValue(ObservableField<String>
                                                MarketValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem(ObservableField<PortfolioGainViewModel>
                                         Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy of the bits. Because the field is cleared inside the lock, a
        // change that arrives while views are being set marks a fresh bit and leads to another
        // pass instead of being lost.
        long dirtyFlags = 0;
        String dayGainRatioGet = null;
        String dayGainGet = null;
        Integer currencyIdGet = null;
        String marketValueGet = null;
        Integer codeGet = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PortfolioClickListener2 portfolioItem = this.portfolioItem;
        final PortfolioObservables indexItem = this.indexItem;
        PortfolioGainViewModel gainItem = null;
        GainCardClickListener rootClickListener = null;

        // 0x140 means portfolioItem changed or a full refresh is due. With a null portfolioItem,
        // rootClickListener stays null, so setOnClickListener below receives null and the root
        // loses its click handler. For example, setPortfolioItem(null) sets 0x40, and this block
        // is skipped.
        if (((dirtyFlags & 0x140L) != 0) && portfolioItem != null) {
            if (this.clickListener == null) {
                this.clickListener = new GainCardClickListener();
            }
            rootClickListener = this.clickListener.setPortfolioItem(portfolioItem);
        }

        // 0x1bf is every bit except 0x40: anything other than a new click target means the values
        // must be read again along the chain indexItem.portfolio, then gainItem, then its fields.
        if (((dirtyFlags & 0x1bfL) != 0)) {
            ObservableField<PortfolioGainViewModel> observable0 = indexItem != null ? indexItem.portfolio : null;
            // Moves slot 5 to the current portfolio observable, or drops it when that is null, so
            // a later swap of the gain item arrives as bit 0x20.
            updateRegistration(5, observable0);
            if (observable0 != null) {
                gainItem = observable0.get();
            }

            // Both currency observables are registered again on every pass through this block,
            // because gainItem may be a different object than last time. A null gainItem
            // unregisters them and leaves codeGet and currencyIdGet null.
            ObservableField<Integer> observable1 = gainItem != null ? gainItem.currencyIdObservable : null;
            ObservableField<Integer> observable2 = gainItem != null ? gainItem.currencyId : null;
            updateRegistration(0, observable1);
            updateRegistration(1, observable2);

            if (observable1 != null) {
                codeGet = observable1.get();
            }
            if (observable2 != null) {
                currencyIdGet = observable2.get();
            }
            // 0x1af leaves out only 0x10 and 0x40, so the day-gain pair is read again when the
            // ratio, the gain, either currency field or any parent changes.
            if (((dirtyFlags & 0x1afL) != 0)) {
                ObservableField<String> dayGainRatio = gainItem != null ? gainItem.dayGainRatio : null;
                ObservableField<String> dayGain = gainItem != null ? gainItem.dayGain : null;
                updateRegistration(2, dayGainRatio);
                updateRegistration(3, dayGain);
                if (dayGainRatio != null) {
                    dayGainRatioGet = dayGainRatio.get();
                }
                if (dayGain != null) {
                    dayGainGet = dayGain.get();
                }
            }
            // 0x1b3 leaves out the day-gain bits 0x4 and 0x8, so a new day gain does not cause the
            // market value to be read again.
            if (((dirtyFlags & 0x1b3L) != 0)) {
                ObservableField<String> marketValue = gainItem != null ? gainItem.marketValue : null;
                updateRegistration(4, marketValue);
                if (marketValue != null) {
                    marketValueGet = marketValue.get();
                }
            }
        }
        // 0x1a2 leaves out code (0x1): the indicator depends only on currencyId and its parents.
        if ((dirtyFlags & 0x1a2L) != 0) {
            PortfolioGainViewModel.bindCurrencySymbol(this.dayGainIndicator, currencyIdGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x1afL) != 0) {
            // Any value whose observable or parent object is null arrives here as null.
            PortfolioGainViewModel.bindUnrealizedGainWithRatio(this.dayGainValue, dayGainGet, dayGainRatioGet, currencyIdGet, codeGet);
        }
        if ((dirtyFlags & 0x1b3L) != 0) {
            PortfolioGainViewModel.bindMarketValue(this.marketValueText, marketValueGet, currencyIdGet, codeGet);
        }
    }

    public static WatchListGainCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListGainCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WatchListGainCardBinding) DataBindingUtil.inflate(inflater, R.layout.watch_list_gain_card, root, attachToRoot, bindingComponent);
    }

    public static WatchListGainCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListGainCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.watch_list_gain_card, null, false), bindingComponent);
    }

    public static WatchListGainCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WatchListGainCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from any other layout throws here
        // instead of being cast wrongly.
        if (!"layout/watch_list_gain_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatchListGainCardBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks on the root layout to the PortfolioClickListener2 set at bind time.
     */
    public static class GainCardClickListener implements View.OnClickListener {
        private PortfolioClickListener2 portfolioItem;

        public GainCardClickListener setPortfolioItem(PortfolioClickListener2 portfolioItem) {
            this.portfolioItem = portfolioItem;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener and so clear the handler.
            return this.portfolioItem == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            portfolioItem.onClick(view);
        }
    }
}
