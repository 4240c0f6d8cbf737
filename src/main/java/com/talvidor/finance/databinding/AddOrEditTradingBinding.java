/*
 * Binds the add-or-edit trading layout's views to a PortfolioEditViewModel and one click listener.
 * The setters and the observable-field callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and reads the view model's observable fields.
 * It re-registers those fields in thirteen local slots, so their later changes come back through
 * onFieldChange, and it writes only the views whose mask bits are set. The static inflate and bind
 * factories create the instance. Its constructor maps 31 views from the inflated tree and calls
 * invalidateAll, so the first pass writes every bound view.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioEditViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;
import com.talvidor.finance.views.TintableTextView;

/**
 * Each dirty group in executeBindings is a mask that combines slot bits with 0x2000 and 0x8000, so
 * a new view model or a full invalidation always reaches it.
 */
public class AddOrEditTradingBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings gets no include entries to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views that have an id but no binding expression are found by id, and each gets an index from
     * 20 to 30, after the tagged views 0 to 19. These indexes must match the constructor's
     * bindings[] reads; for example, R.id.price_label maps to 24, which becomes priceLabel.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.fragment_header, 20);
        VIEWS_WITH_IDS.put(R.id.fragment_title, 21);
        VIEWS_WITH_IDS.put(R.id.ticker_selection, 22);
        VIEWS_WITH_IDS.put(R.id.date_label, 23);
        VIEWS_WITH_IDS.put(R.id.price_label, 24);
        VIEWS_WITH_IDS.put(R.id.price_edit_frame, 25);
        VIEWS_WITH_IDS.put(R.id.price_currency, 26);
        VIEWS_WITH_IDS.put(R.id.amount_label, 27);
        VIEWS_WITH_IDS.put(R.id.commission_label, 28);
        VIEWS_WITH_IDS.put(R.id.entrust_money_currency, 29);
        VIEWS_WITH_IDS.put(R.id.fee_description_currency, 30);
    }

    public final EditText priceInput;
    public final TextView amountLabel;
    public final LinearLayout quantityContainer;
    public final LinearLayout entrustContainer;
    public final TintableImageView backButton;
    public final TextView tradeDateText;
    public final EditText quantityInput;
    public final TextView commissionLabel;
    public final Spinner currencySpinner;
    public final AutofitTextView commissionValue;
    public final TextView dateValue;
    public final TextView dateLabel;
    public final TintableImageView closeButton;
    public final TextView entrustMoneyCurrency;
    public final TextView feeDescriptionCurrency;
    public final LinearLayout fragmentHeader;
    public final TintableTextView fragmentTitle;
    /**
     * These four views are written only by executeBindings and are not exposed.
     */
    private final LinearLayout rootLayout;
    private final AutofitTextView entrustMoneyValue;
    private final TextView totalText;
    private final AutofitTextView feeDescriptionValue;
    public final Spinner sideSpinner;
    public final TextView priceCurrency;
    public final EditText amountInput;
    public final FrameLayout priceEditFrame;
    public final TextView priceLabel;
    public final LinearLayout sideBuyContainer;
    public final LinearLayout sideSellContainer;
    public final TextView submitButton;
    public final TextView cancelButton;
    public final Spinner tickerSelection;

    /**
     * Created lazily the first time a non-null listener is bound, then reused on every later
     * rebind.
     */
    private OnClickListenerImpl clickListenerImpl;
    /**
     * May be null; every read in executeBindings null-checks it and falls back to null values and
     * cleared registrations.
     */
    private PortfolioEditViewModel viewModel;
    // Bits 0x1-0x1000: observed fields, 0x2000: view model, 0x4000: listener, 0x8000: everything.
    private long dirtyFlags = -1L;
    private View.OnClickListener listener;

    public AddOrEditTradingBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of observable slots; slots 0 to 12 are the localFieldId values used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 13);
        // 31 is the total view count: indexes 0 to 19 come from binding tags in the layout, and 20
        // to 30 come from VIEWS_WITH_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, INCLUDES, VIEWS_WITH_IDS);
        this.priceInput = (EditText) bindings[12];
        // Views found through a binding tag have that tag cleared here; views found only by id
        // (indexes 20 to 30, such as amountLabel at 27) are left untouched.
        this.priceInput.setTag(null);
        this.amountLabel = (TextView) bindings[27];
        this.quantityContainer = (LinearLayout) bindings[13];
        this.quantityContainer.setTag(null);
        this.entrustContainer = (LinearLayout) bindings[14];
        this.entrustContainer.setTag(null);
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.tradeDateText = (TextView) bindings[6];
        this.tradeDateText.setTag(null);
        this.quantityInput = (EditText) bindings[15];
        this.quantityInput.setTag(null);
        this.commissionLabel = (TextView) bindings[28];
        this.currencySpinner = (Spinner) bindings[16];
        this.currencySpinner.setTag(null);
        this.commissionValue = (AutofitTextView) bindings[18];
        this.commissionValue.setTag(null);
        this.dateValue = (TextView) bindings[8];
        this.dateValue.setTag(null);
        this.dateLabel = (TextView) bindings[23];
        this.closeButton = (TintableImageView) bindings[2];
        this.closeButton.setTag(null);
        this.entrustMoneyCurrency = (TextView) bindings[29];
        this.feeDescriptionCurrency = (TextView) bindings[30];
        this.fragmentHeader = (LinearLayout) bindings[20];
        this.fragmentTitle = (TintableTextView) bindings[21];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.entrustMoneyValue = (AutofitTextView) bindings[17];
        this.entrustMoneyValue.setTag(null);
        this.totalText = (TextView) bindings[4];
        this.totalText.setTag(null);
        this.feeDescriptionValue = (AutofitTextView) bindings[5];
        this.feeDescriptionValue.setTag(null);
        this.sideSpinner = (Spinner) bindings[3];
        this.sideSpinner.setTag(null);
        this.priceCurrency = (TextView) bindings[26];
        this.amountInput = (EditText) bindings[9];
        this.amountInput.setTag(null);
        this.priceEditFrame = (FrameLayout) bindings[25];
        this.priceLabel = (TextView) bindings[24];
        this.sideBuyContainer = (LinearLayout) bindings[10];
        this.sideBuyContainer.setTag(null);
        this.sideSellContainer = (LinearLayout) bindings[11];
        this.sideSellContainer.setTag(null);
        this.submitButton = (TextView) bindings[7];
        this.submitButton.setTag(null);
        this.cancelButton = (TextView) bindings[19];
        this.cancelButton.setTag(null);
        this.tickerSelection = (Spinner) bindings[22];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Sets 0x8000, which every mask in executeBindings includes, so the first pass writes all
        // bound views even while the view model and listener are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8000 alone already selects every group that the
            // other bits could select.
            dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags; any setter or field
            // change makes it true again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for variable ids 26 (listener) and 24 (view model), so the caller can
        // tell that other ids do not belong to this layout. A value of the wrong type for a
        // matching id throws ClassCastException at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setListener((View.OnClickListener) variable);
                break;
            case 24:
                setViewModel((PortfolioEditViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2000, which is part of every view-model mask (0xa001, 0xad22, 0xa008 and the rest).
     * The next pass therefore rereads every field and moves each slot's registration from the old
     * model's observables to the new ones. Null is accepted.
     */
    public void setViewModel(PortfolioEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that variable 24 changed; the views themselves are
        // updated only when the requested rebind runs.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PortfolioEditViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Sets 0x4000, which only the 0xc000 gates test, so a listener change rewires the click
     * handlers without rereading any view-model field.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((android.databinding.ObservableArrayList<String>) object, fieldId);
            case 1:
                return onChangeTickerText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeAmountText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCurrencyText((android.databinding.ObservableArrayList<String>) object, fieldId);
            case 4:
                return onChangeCommissionText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDateText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeVisibility((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangePriceText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeSellText((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeBuyText((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeSymbolText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler below follows this pattern: only fieldId 0 sets the bit and returns
     * true, and any other id returns false and changes nothing. Slot 0 holds
     * viewModel.portfolioNames, which feeds sideSpinner.
     */
    private boolean onChangeTitleText(android.databinding.ObservableArrayList<String> titleText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.change; bit 0x2 is in 0xad22, so feeDescriptionValue is recomputed.
     */
    private boolean onChangeTickerText(ObservableField<String> tickerText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 holds tradingItem.amount; bit 0x4 is in 0xa204, so bindTradeAmount reruns.
     */
    private boolean onChangeAmountText(ObservableField<String> amountText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.portfolioOptions; bit 0x8 resets the entries of currencySpinner.
     */
    private boolean onChangeCurrencyText(android.databinding.ObservableArrayList<String> currencyText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.tickerType; bit 0x10 rewrites the text of totalText.
     */
    private boolean onChangeCommissionText(ObservableField<String> commissionText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabelText(ObservableField<String> labelText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6 holds tradingItem.commission; bit 0x40 reruns bindCommission.
     */
    private boolean onChangeDateText(ObservableField<String> dateText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 7 holds viewModel.isDefaultObservable; bit 0x80 recomputes the visibility of totalText.
     */
    private boolean onChangeVisibility(ObservableField<Boolean> visibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 8 holds viewModel.close, one of the five inputs that feed feeDescriptionValue through
     * 0xad22.
     */
    private boolean onChangePriceText(ObservableField<String> priceText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 9 holds tradingItem.price, so a price change sets 0x200, and through 0xa204 it reruns
     * bindTradeAmount together with the amount.
     */
    private boolean onChangeHintText(ObservableField<String> hintText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSellText(ObservableField<String> sellText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBuyText(ObservableField<String> buyText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 12 holds tradingItem.date; bit 0x1000 is in 0xb000, which rewrites dateValue.
     */
    private boolean onChangeSymbolText(ObservableField<String> symbolText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value defaults to null, or to 0 for visibility, when its group is not dirty. Those
        // defaults are never written to a view, because each write step below is gated by the same
        // mask as its read.
        android.databinding.ObservableArrayList<String> viewModelSideOptions = null;
        String viewModelTickerTextValue = null;
        PortfolioEditViewModel viewModel = this.viewModel;
        String viewModelSellTextValue = null;
        ObservableField<String> viewModelLabelText = null;
        ObservableField<String> viewModelPriceText = null;
        View.OnClickListener listener = this.listener;
        String viewModelLabelTextValue = null;
        ObservableField<String> viewModelSellText = null;
        ObservableField<String> viewModelBuyText = null;
        String viewModelBuyTextValue;
        String tradingItemCommissionValue;
        String tradingItemAmountValue;
        android.databinding.ObservableArrayList<String> viewModelCurrencyOptions;
        int viewModelTotalVisibility;
        String tradingItemDateValue;
        String tradingItemPriceValue;
        String viewModelTotalValue;
        String viewModelPriceTextValue;
        // 0xbfff is every bit except 0x4000, so a listener-only change skips all view-model reads.
        if ((dirtyFlags & 0xbfffL) != 0) {
            if ((dirtyFlags & 0xa001L) != 0) {
                if (viewModel != null) {
                    viewModelSideOptions = viewModel.portfolioNames;
                }
                // Unregisters whatever slot 0 watched before and watches the new list; with null
                // it only unregisters.
                updateRegistration(0, viewModelSideOptions);
            } else {
                viewModelSideOptions = null;
            }
            // The five strings for feeDescriptionValue form one group: a change to any of slots 1,
            // 5, 8, 10 or 11 rereads all five, because the adapter takes them in one call.
            if ((dirtyFlags & 0xad22L) != 0) {
                ObservableField<String> viewModelTickerText;
                if (viewModel != null) {
                    viewModelTickerText = viewModel.change;
                    viewModelLabelText = viewModel.changeText;
                    viewModelPriceText = viewModel.close;
                    viewModelSellText = viewModel.limitDownText;
                    viewModelBuyText = viewModel.limitUpText;
                } else {
                    viewModelTickerText = null;
                }
                // All five registrations are refreshed together, so replacing the view model moves
                // every one of these slots to the new model's fields.
                updateRegistration(1, viewModelTickerText);
                updateRegistration(5, viewModelLabelText);
                updateRegistration(8, viewModelPriceText);
                updateRegistration(10, viewModelSellText);
                updateRegistration(11, viewModelBuyText);
                if (viewModelTickerText != null) {
                    viewModelTickerTextValue = viewModelTickerText.get();
                }
                if (viewModelLabelText != null) {
                    viewModelLabelTextValue = viewModelLabelText.get();
                }
                if (viewModelPriceText != null) {
                    viewModelPriceTextValue = viewModelPriceText.get();
                } else {
                    viewModelPriceTextValue = null;
                }
                if (viewModelSellText != null) {
                    viewModelSellTextValue = viewModelSellText.get();
                }
                if (viewModelBuyText != null) {
                    viewModelBuyTextValue = viewModelBuyText.get();
                } else {
                    viewModelBuyTextValue = null;
                }
            } else {
                viewModelBuyTextValue = null;
                viewModelLabelTextValue = null;
                viewModelPriceTextValue = null;
                viewModelSellTextValue = null;
                viewModelTickerTextValue = null;
            }
            // 0xa008 covers slot 3 only, plus the view-model and full-invalidation bits.
            if ((dirtyFlags & 0xa008L) != 0) {
                if (viewModel != null) {
                    viewModelCurrencyOptions = viewModel.portfolioOptions;
                } else {
                    viewModelCurrencyOptions = null;
                }
                updateRegistration(3, viewModelCurrencyOptions);
            } else {
                viewModelCurrencyOptions = null;
            }
            if ((dirtyFlags & 0xa010L) != 0) {
                ObservableField<String> viewModelTotal;
                if (viewModel != null) {
                    viewModelTotal = viewModel.tickerType;
                } else {
                    viewModelTotal = null;
                }
                // A null viewModelTotal clears slot 4, and the text becomes null.
                updateRegistration(4, viewModelTotal);
                if (viewModelTotal != null) {
                    viewModelTotalValue = viewModelTotal.get();
                } else {
                    viewModelTotalValue = null;
                }
            } else {
                viewModelTotalValue = null;
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                ObservableField<Boolean> viewModelTotalVisible;
                if (viewModel != null) {
                    viewModelTotalVisible = viewModel.isDefaultObservable;
                } else {
                    viewModelTotalVisible = null;
                }
                updateRegistration(7, viewModelTotalVisible);
                Boolean viewModelTotalVisibleValue;
                if (viewModelTotalVisible != null) {
                    viewModelTotalVisibleValue = viewModelTotalVisible.get();
                } else {
                    viewModelTotalVisibleValue = null;
                }
                if ((dirtyFlags & 0xa080L) != 0) {
                    if (Boolean.TRUE.equals(viewModelTotalVisibleValue)) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Worked cases: TRUE gives VISIBLE and FALSE gives INVISIBLE. A null value, from a
                // null field or no view model, gives 0, which equals View.VISIBLE, so totalText
                // stays shown.
                if (viewModelTotalVisibleValue != null) {
                    viewModelTotalVisibility = viewModelTotalVisibleValue.booleanValue() ? View.VISIBLE : View.INVISIBLE;
                } else {
                    viewModelTotalVisibility = 0;
                }
            } else {
                viewModelTotalVisibility = 0;
            }
            // 0xb244 is the union of the three nested gates 0xa204, 0xa040 and 0xb000, so
            // tradingItem is read once and only when at least one of them is dirty.
            if ((dirtyFlags & 0xb244L) != 0) {
                TradingItemViewModel tradingItem;
                if (viewModel != null) {
                    tradingItem = viewModel.portfolio;
                } else {
                    tradingItem = null;
                }
                // Amount and price are read together because bindTradeAmount takes both. A change
                // to either (0x4 or 0x200) rereads both values.
                if ((dirtyFlags & 0xa204L) != 0) {
                    ObservableField<String> tradingItemAmount;
                    ObservableField<String> tradingItemPrice;
                    if (tradingItem != null) {
                        tradingItemAmount = tradingItem.amount;
                        tradingItemPrice = tradingItem.price;
                    } else {
                        // With no trading item, both slots are unregistered and both values become
                        // null.
                        tradingItemPrice = null;
                        tradingItemAmount = null;
                    }
                    updateRegistration(2, tradingItemAmount);
                    updateRegistration(9, tradingItemPrice);
                    if (tradingItemAmount != null) {
                        tradingItemAmountValue = tradingItemAmount.get();
                    } else {
                        tradingItemAmountValue = null;
                    }
                    if (tradingItemPrice != null) {
                        tradingItemPriceValue = tradingItemPrice.get();
                    } else {
                        tradingItemPriceValue = null;
                    }
                } else {
                    tradingItemPriceValue = null;
                    tradingItemAmountValue = null;
                }
                if ((dirtyFlags & 0xa040L) != 0) {
                    ObservableField<String> tradingItemCommission;
                    if (tradingItem != null) {
                        tradingItemCommission = tradingItem.commission;
                    } else {
                        tradingItemCommission = null;
                    }
                    updateRegistration(6, tradingItemCommission);
                    if (tradingItemCommission != null) {
                        tradingItemCommissionValue = tradingItemCommission.get();
                    } else {
                        tradingItemCommissionValue = null;
                    }
                } else {
                    tradingItemCommissionValue = null;
                }
                if ((dirtyFlags & 0xb000L) != 0) {
                    ObservableField<String> tradingItemDate;
                    if (tradingItem != null) {
                        tradingItemDate = tradingItem.date;
                    } else {
                        tradingItemDate = null;
                    }
                    updateRegistration(12, tradingItemDate);
                    if (tradingItemDate != null) {
                        tradingItemDateValue = tradingItemDate.get();
                    } else {
                        tradingItemDateValue = null;
                    }
                } else {
                    tradingItemDateValue = null;
                }
            } else {
                tradingItemDateValue = null;
                tradingItemCommissionValue = null;
                tradingItemAmountValue = null;
                tradingItemPriceValue = null;
            }
        } else {
            viewModelBuyTextValue = null;
            viewModelLabelTextValue = null;
            tradingItemDateValue = null;
            viewModelPriceTextValue = null;
            tradingItemPriceValue = null;
            tradingItemCommissionValue = null;
            tradingItemAmountValue = null;
            viewModelCurrencyOptions = null;
            viewModelTickerTextValue = null;
            viewModelTotalVisibility = 0;
            viewModelSideOptions = null;
            viewModelSellTextValue = null;
            viewModelTotalValue = null;
        }
        OnClickListenerImpl listenerOnClickListener;
        // The wrapper is built only when a listener is set and the listener bits are dirty;
        // otherwise the views receive null, which removes their click handling.
        if ((dirtyFlags & 0xc000L) != 0 && listener != null) {
            OnClickListenerImpl listenerImpl;
            if (clickListenerImpl == null) {
                listenerImpl = new OnClickListenerImpl();
                clickListenerImpl = listenerImpl;
            } else {
                listenerImpl = clickListenerImpl;
            }
            listenerOnClickListener = listenerImpl.setListener(listener);
        } else {
            listenerOnClickListener = null;
        }
        // All thirteen clickable views receive the same wrapper instance, which forwards to the
        // one listener.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.priceInput.setOnClickListener(listenerOnClickListener);
            this.quantityContainer.setOnClickListener(listenerOnClickListener);
            this.entrustContainer.setOnClickListener(listenerOnClickListener);
            this.backButton.setOnClickListener(listenerOnClickListener);
            this.tradeDateText.setOnClickListener(listenerOnClickListener);
            this.quantityInput.setOnClickListener(listenerOnClickListener);
            this.dateValue.setOnClickListener(listenerOnClickListener);
            this.closeButton.setOnClickListener(listenerOnClickListener);
            this.amountInput.setOnClickListener(listenerOnClickListener);
            this.sideBuyContainer.setOnClickListener(listenerOnClickListener);
            this.sideSellContainer.setOnClickListener(listenerOnClickListener);
            this.submitButton.setOnClickListener(listenerOnClickListener);
            this.cancelButton.setOnClickListener(listenerOnClickListener);
        }
        // Each write below uses the same mask as its read above, so a view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0xa008L) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.currencySpinner, viewModelCurrencyOptions);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            TradingItemViewModel.bindCommission(this.commissionValue, tradingItemCommissionValue);
        }
        if ((dirtyFlags & 0xb000L) != 0) {
            TextViewBindingAdapter.setText(this.dateValue, tradingItemDateValue);
        }
        if ((dirtyFlags & 0xa204L) != 0) {
            // Receives both amount and price, so the shown total follows either field.
            TradingItemViewModel.bindTradeAmount(this.entrustMoneyValue, tradingItemAmountValue, tradingItemPriceValue);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, viewModelTotalValue);
        }
        if ((dirtyFlags & 0xa080L) != 0) {
            this.totalText.setVisibility(viewModelTotalVisibility);
        }
        if ((dirtyFlags & 0xad22L) != 0) {
            // Receives, in this order, the label text, price text, ticker text, buy text, the
            // fixed string "1", the sell text and the fixed string "-1".
            CommonBindingAdapters.setSelectedTickerInfo(this.feeDescriptionValue, viewModelLabelTextValue, viewModelPriceTextValue, viewModelTickerTextValue, viewModelBuyTextValue, "1", viewModelSellTextValue, "-1");
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            AbsSpinnerBindingAdapter.setEntries(this.sideSpinner, viewModelSideOptions);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument overload below lets a caller supply
     * its own.
     */
    public static AddOrEditTradingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddOrEditTradingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and, when attachToRoot is true, attaches
        // the result to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_or_edit_trading, root, attachToRoot, bindingComponent);
    }

    public static AddOrEditTradingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddOrEditTradingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the same tag check as
        // bind.
        return bind(inflater.inflate(R.layout.fragment_add_or_edit_trading, null, false), bindingComponent);
    }

    public static AddOrEditTradingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddOrEditTradingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag "layout/fragment_add_or_edit_trading_0" identifies the root of this layout. A
        // view with any other tag, including null, throws a RuntimeException that includes the tag
        // it found.
        if (!"layout/fragment_add_or_edit_trading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new AddOrEditTradingBinding(bindingComponent, view);
    }

    /**
     * The single wrapper that all bound views share; replacing its target redirects clicks on
     * every view at once.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private View.OnClickListener listener;

        public OnClickListenerImpl setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returning null when the listener is null lets the caller pass the result straight to
            // setOnClickListener to clear click handling.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to whichever listener was stored last.
            this.listener.onClick(arg0);
        }
    }

}
