/*
 * Keeps one forex currency-pair list row in step with a TickerItem and two global settings held in
 * UserSettingData. Each setter call or observable change ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers listeners
 * on the observables it reads, and writes only the views whose bit masks match. Data flows from
 * quote to quote.tuple and on to the tuple's change, bid, ask and showCode observables, plus
 * quote.selected and quote.getClickable(). Instances come from the inflate and bind factories,
 * which check the root view's tag first.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.usercenter.common.UserSettingData;

public class ForexCurrencyPairItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one view that has an id to slot 10 of the bindings array; the other ten views are
     * found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout listViewItem;
    private final LinearLayout mboundView0;
    private final TextView nameTop;
    private final TextView symbolTop;
    private final TextView showCodeTop;
    private final TextView bidText;
    private final TextView askText;
    private final TextView nameBottom;
    private final TextView symbolBottom;
    private final TextView showCodeBottom;
    private final View mboundView9;
    /**
     * Plain reference with no listener of its own; listeners go on its tuple and selected
     * observables during executeBindings.
     */
    private TickerItem mQuote;
    /**
     * Bit layout: 0x1 change, 0x2 name display setting, 0x4 bid, 0x8 quote.tuple, 0x10
     * quote.selected, 0x20 ask, 0x40 row setting, 0x80 showCode, 0x100 quote, 0x400 full
     * invalidate. Starting at -1 marks everything dirty until the constructor's invalidateAll
     * replaces it with 0x400.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_common_list_view_item_id, 10);
    }

    public ForexCurrencyPairItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable listener slots, matching local field ids 0 to 7 in
        // onFieldChange.
        super(bindingComponent, root, 8);
        // Collects 11 views. Index 10 comes from the id table, and the others are matched by
        // binding tags, which the following setTag(null) calls clear once the views are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.listViewItem = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTop = (TextView) bindings[1];
        this.nameTop.setTag(null);
        this.symbolTop = (TextView) bindings[2];
        this.symbolTop.setTag(null);
        this.showCodeTop = (TextView) bindings[3];
        this.showCodeTop.setTag(null);
        this.bidText = (TextView) bindings[4];
        this.bidText.setTag(null);
        this.askText = (TextView) bindings[5];
        this.askText.setTag(null);
        this.nameBottom = (TextView) bindings[6];
        this.nameBottom.setTag(null);
        this.symbolBottom = (TextView) bindings[7];
        this.symbolBottom.setTag(null);
        this.showCodeBottom = (TextView) bindings[8];
        this.showCodeBottom.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets only bit 0x400, but every mask in executeBindings includes it, so the first pass
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them; no pending bit is lost because 0x400
            // alone selects every block.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a field change whose rebind has
            // not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 14:
                // accepted without being stored
                break;
            case 24:
                setQuote((TickerItem) variable);
                break;
            default:
                // Unknown ids return false, so the caller can tell that the variable does not
                // belong to this layout.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Ignores its argument; getLifecycleOwner always returns null.
     */
    public void setLifecycleOwner(AppSession LifecycleOwner) {
    }

    public AppSession getLifecycleOwner() {
        return null;
    }

    /**
     * The listeners on the old item's observables move to the new item's during the next
     * executeBindings. Bit 0x100 is in every tuple, selected and clickable mask, so all
     * quote-driven views refresh.
     */
    public void setQuote(TickerItem Quote) {
        this.mQuote = Quote;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public TickerItem getQuote() {
        return mQuote;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // each slot maps to one dirty bit. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTupleChange((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeNameDisplayType((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeTupleBid((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeQuoteTuple((ObservableField<TickerTuple>) object, fieldId);
            case 4:
                return onChangeQuoteFlag((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeTupleAsk((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeIsChangeRow((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onChangeTupleShowCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTupleChange(ObservableField<String> TupleChange, int fieldId) {
        // fieldId 0 is the catch-all id that ObservableField.set reports, and any other property
        // id leaves the flags alone; every handler below follows the same rule.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeNameDisplayType(ObservableField<Integer> NameDisplayType, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTupleBid(ObservableField<String> TupleBid, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A new TickerTuple sets 0x8, which is in every tuple mask, so change, bid, ask, showCode,
     * name and symbol are all re-read.
     */
    private boolean onChangeQuoteTuple(ObservableField<TickerTuple> QuoteTuple, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeQuoteFlag(ObservableField<Boolean> QuoteFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTupleAsk(ObservableField<String> TupleAsk, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIsChangeRow(ObservableField<Boolean> IsChangeRow, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeTupleShowCode(ObservableField<String> TupleShowCode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TickerItem quote = mQuote;
        String TupleAskB = null;
        TickerTuple tuple = null;
        Integer NameDisplayTypeValue = null;
        int codeFirstVisibility;
        int nameFirstVisibility;

        // Mask 0x402 matches a change of the name display setting or a full invalidate.
        if ((dirtyFlags & 0x402L) != 0) {
            // read UserSettingData.mNameDisplayType.get()
            ObservableField<Integer> NameDisplayType = UserSettingData.mNameDisplayType;
            updateRegistration(1, NameDisplayType);
            if (NameDisplayType != null) {
                NameDisplayTypeValue = NameDisplayType.get();
            }
            // Value 1 shows the name on top and the symbol and show code below, and 2 swaps the
            // two rows. Any other value gives GONE to all six views; for example, 3 hides both
            // rows.
            boolean nameFirst = NameDisplayTypeValue.intValue() == 1;
            boolean codeFirst = NameDisplayTypeValue.intValue() == 2;
            // The bits ORed here lie above 0x400 and are set only on the local copy; no mask
            // tested later includes them.
            if ((dirtyFlags & 0x402L) != 0) {
                if (nameFirst) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x402L) != 0) {
                if (codeFirst) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            codeFirstVisibility = codeFirst ? View.VISIBLE : View.GONE;
            nameFirstVisibility = nameFirst ? View.VISIBLE : View.GONE;
        } else {
            // These defaults never reach the views, because every visibility write below is
            // guarded by the same 0x402 mask.
            codeFirstVisibility = View.VISIBLE;
            nameFirstVisibility = View.VISIBLE;
        }

        String TupleChangeB;
        String TupleBidB;
        String TupleSymbolB;
        String TupleNameB;
        String TupleShowCodeB;
        int selectedVisibility;
        int bidVisibility;
        // 0x5bd covers every quote-driven bit, while the inner 0x5ad test leaves out 0x10. For
        // example, flags of just 0x10 skip the tuple reads and update only the view at index 9.
        if ((dirtyFlags & 0x5bdL) != 0) {
            if ((dirtyFlags & 0x5adL) != 0) {
                // read quote.tuple
                ObservableField<TickerTuple> QuoteTuple;
                if (quote != null) {
                    QuoteTuple = quote.tuple;
                } else {
                    QuoteTuple = null;
                }
                // Slot 3 is re-registered before the child fields are read, so the child slots
                // below attach to the current tuple. A null quote or tuple passes null to every
                // child slot and leaves the values null.
                updateRegistration(3, QuoteTuple);
                if (QuoteTuple != null) {
                    tuple = QuoteTuple.get();
                }
                if ((dirtyFlags & 0x509L) != 0) {
                    // read quote.tuple.get().change.get()
                    ObservableField<String> TupleChange;
                    if (tuple != null) {
                        TupleChange = tuple.change;
                    } else {
                        TupleChange = null;
                    }
                    updateRegistration(0, TupleChange);
                    if (TupleChange != null) {
                        TupleChangeB = TupleChange.get();
                    } else {
                        TupleChangeB = null;
                    }
                } else {
                    TupleChangeB = null;
                }
                if ((dirtyFlags & 0x50cL) != 0) {
                    // read quote.tuple.get().bid.get()
                    ObservableField<String> TupleBid;
                    if (tuple != null) {
                        TupleBid = tuple.bid;
                    } else {
                        TupleBid = null;
                    }
                    updateRegistration(2, TupleBid);
                    if (TupleBid != null) {
                        TupleBidB = TupleBid.get();
                    } else {
                        TupleBidB = null;
                    }
                } else {
                    TupleBidB = null;
                }
                if ((dirtyFlags & 0x528L) != 0) {
                    // read quote.tuple.get().ask.get()
                    ObservableField<String> TupleAsk;
                    if (tuple != null) {
                        TupleAsk = tuple.ask;
                    } else {
                        TupleAsk = null;
                    }
                    updateRegistration(5, TupleAsk);
                    if (TupleAsk != null) {
                        TupleAskB = TupleAsk.get();
                    }
                }
                // name and symbol are plain fields with no listener, so they change on screen only
                // when quote or quote.tuple is replaced.
                if ((dirtyFlags & 0x508L) != 0 && tuple != null) {
                    TupleNameB = tuple.name;
                    TupleSymbolB = tuple.symbol;
                } else {
                    TupleSymbolB = null;
                    TupleNameB = null;
                }
                if ((dirtyFlags & 0x588L) != 0) {
                    // read quote.tuple.get().showCode.get()
                    ObservableField<String> TupleShowCode;
                    if (tuple != null) {
                        TupleShowCode = tuple.showCode;
                    } else {
                        TupleShowCode = null;
                    }
                    updateRegistration(7, TupleShowCode);
                    if (TupleShowCode != null) {
                        TupleShowCodeB = TupleShowCode.get();
                    } else {
                        TupleShowCodeB = null;
                    }
                } else {
                    TupleShowCodeB = null;
                }
            } else {
                TupleChangeB = null;
                TupleSymbolB = null;
                TupleNameB = null;
                TupleShowCodeB = null;
                TupleAskB = null;
                TupleBidB = null;
            }

            // Mask 0x510 matches a new quote, a quote.selected change or a full invalidate; slot 4
            // follows quote.selected.
            if ((dirtyFlags & 0x510L) != 0) {
                // read quote.selected.get()
                ObservableField<Boolean> QuoteFlag;
                if (quote != null) {
                    QuoteFlag = quote.selected;
                } else {
                    QuoteFlag = null;
                }
                updateRegistration(4, QuoteFlag);
                Boolean QuoteFlagB;
                if (QuoteFlag != null) {
                    QuoteFlagB = QuoteFlag.get();
                } else {
                    QuoteFlagB = null;
                }
                if ((dirtyFlags & 0x510L) != 0) {
                    if (QuoteFlagB != null && QuoteFlagB.booleanValue()) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // A selected value of true hides the view at index 9; false or null shows it.
                selectedVisibility = QuoteFlagB != null ? QuoteFlagB.booleanValue() ? View.GONE : View.VISIBLE : View.VISIBLE;
            } else {
                selectedVisibility = View.VISIBLE;
            }
            // getClickable is a plain call with no listener, so only a new quote or an invalidate
            // re-reads it. A null quote counts as not clickable and ends with bidText GONE.
            if ((dirtyFlags & 0x500L) != 0) {
                // read quote.getClickable()
                boolean componentsQuoteClickable;
                if (quote != null) {
                    componentsQuoteClickable = quote.getClickable();
                } else {
                    componentsQuoteClickable = false;
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (componentsQuoteClickable) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                bidVisibility = componentsQuoteClickable ? View.VISIBLE : View.GONE;
            } else {
                bidVisibility = View.VISIBLE;
            }
        } else {
            TupleChangeB = null;
            TupleSymbolB = null;
            TupleNameB = null;
            TupleShowCodeB = null;
            selectedVisibility = View.VISIBLE;
            TupleAskB = null;
            bidVisibility = View.VISIBLE;
            TupleBidB = null;
        }

        Boolean IsChangeRowB;
        // Mask 0x440 matches a row setting change or an invalidate, and slot 6 listens to that
        // setting.
        if ((dirtyFlags & 0x440L) != 0) {
            // read UserSettingData.mIsChangeRow.get()
            ObservableField<Boolean> IsChangeRow = UserSettingData.mIsChangeRow;
            updateRegistration(6, IsChangeRow);
            if (IsChangeRow != null) {
                IsChangeRowB = IsChangeRow.get();
            } else {
                IsChangeRowB = null;
            }
        } else {
            IsChangeRowB = null;
        }

        if ((dirtyFlags & 0x440L) != 0) {
            this.nameTop.setSingleLine(IsChangeRowB.booleanValue());
            this.nameBottom.setSingleLine(IsChangeRowB.booleanValue());
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.nameTop, TupleNameB);
            TextViewBindingAdapter.setText(this.symbolTop, TupleSymbolB);
            TextViewBindingAdapter.setText(this.nameBottom, TupleNameB);
            TextViewBindingAdapter.setText(this.symbolBottom, TupleSymbolB);
        }
        // The top and bottom rows use opposite visibilities, so for value 1 or 2 exactly one copy
        // each of name, symbol and show code is visible.
        if ((dirtyFlags & 0x402L) != 0) {
            this.nameTop.setVisibility(nameFirstVisibility);
            this.symbolTop.setVisibility(codeFirstVisibility);
            this.showCodeTop.setVisibility(codeFirstVisibility);
            this.nameBottom.setVisibility(codeFirstVisibility);
            this.symbolBottom.setVisibility(nameFirstVisibility);
            this.showCodeBottom.setVisibility(nameFirstVisibility);
        }
        if ((dirtyFlags & 0x588L) != 0) {
            TextViewBindingAdapter.setText(this.showCodeTop, TupleShowCodeB);
            TextViewBindingAdapter.setText(this.showCodeBottom, TupleShowCodeB);
        }
        // bidText's text follows mask 0x50c and askText's follows 0x528, so a bid update leaves
        // the ask text unchanged.
        if ((dirtyFlags & 0x50cL) != 0) {
            TextViewBindingAdapter.setText(this.bidText, TupleBidB);
        }
        // Both price views are coloured from the change string, so a change update (0x1)
        // re-colours them without resetting their text.
        if ((dirtyFlags & 0x509L) != 0) {
            CommonBindingAdapters.setTickerTextColor(this.bidText, TupleChangeB);
            CommonBindingAdapters.setTickerTextColor(this.askText, TupleChangeB);
        }
        // Clickability only toggles bidText; askText keeps its visibility.
        if ((dirtyFlags & 0x500L) != 0) {
            this.bidText.setVisibility(bidVisibility);
        }
        if ((dirtyFlags & 0x528L) != 0) {
            TextViewBindingAdapter.setText(this.askText, TupleAskB);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.mboundView9.setVisibility(selectedVisibility);
        }
    }

    /**
     * The overloads without a component use the default one. Those with a parent let
     * DataBindingUtil create the binding, while the parentless ones inflate with a null parent and
     * call bind directly.
     */
    public static ForexCurrencyPairItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ForexCurrencyPairItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ForexCurrencyPairItemBinding>inflate(inflater, R.layout.market_foreign_exchange_currency_pair_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static ForexCurrencyPairItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ForexCurrencyPairItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_foreign_exchange_currency_pair_recyclerview_item, null, false), bindingComponent);
    }

    public static ForexCurrencyPairItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ForexCurrencyPairItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from any other layout is rejected
        // with RuntimeException before any view is cast.
        if (!"layout/market_foreign_exchange_currency_pair_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForexCurrencyPairItemBinding(bindingComponent, view);
    }
}
