/*
 * Binds the add or edit portfolio form to a CurrencyViewModel and a click listener. One reused
 * PortfolioClickHandler forwards back, clear-name and save clicks to the supplied listener. The
 * model's currencyId ObservableField is watched as local field 0: a change sets bit 0x1 through
 * onFieldChange, and the next executeBindings passes its value to
 * PortfolioGainViewModel.bindCurrencyNameSymbol for errorText. Setters and field changes only set
 * bits and request a rebind, and executeBindings takes and clears those bits before updating the
 * views.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.view.CurrencyViewModel;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;
import com.talvidor.finance.views.TintableTextView;

public class FragmentAddOrEditPortfolioBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five views have ids but no binding expression; they fill slots 5 to 9 of the
        // bindings array.
        sViewsWithIds.put(R.id.fragment_header, 5);
        sViewsWithIds.put(R.id.fragment_title, 6);
        sViewsWithIds.put(R.id.edit_portfolio_name, 7);
        sViewsWithIds.put(R.id.name_error_hint, 8);
        sViewsWithIds.put(R.id.name_count_hint, 9);
    }
    // views
    public final TintableImageView backButton;
    public final AutofitTextView errorText;
    public final EditText nameEdit;
    public final LinearLayout headerLayout;
    public final TintableTextView titleText;
    private final LinearLayout rootLayout;
    public final TintableImageView clearNameButton;
    public final TextView nameCountHint;
    public final TextView nameErrorHint;
    public final TintableTextView saveButton;
    // variables
    private CurrencyViewModel viewModel;
    private View.OnClickListener clickListener;
    /**
     * Created on the first rebind that sees a non-null clickListener, then reused for later
     * listeners.
     */
    private PortfolioClickHandler listenerImpl;
    // dirty flags: 0x1 observed field, 0x2 clickListener, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentAddOrEditPortfolioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, the one used by updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.errorText = (AutofitTextView) bindings[4];
        this.errorText.setTag(null);
        // Views found by id are not tagged, so only the expression-bound views have their tags
        // cleared.
        this.nameEdit = (EditText) bindings[7];
        this.headerLayout = (LinearLayout) bindings[5];
        this.titleText = (TintableTextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearNameButton = (TintableImageView) bindings[3];
        this.clearNameButton.setTag(null);
        this.nameCountHint = (TextView) bindings[9];
        this.nameErrorHint = (TextView) bindings[8];
        this.saveButton = (TintableTextView) bindings[2];
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both the 0xa and 0xd masks, so one pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // In this class, 24 selects viewModel and 42 selects clickListener; unknown ids return
            // false.
            case 24 :
                setViewModel((CurrencyViewModel) variable);
                return true;
            case 42 :
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    public void setViewModel(CurrencyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CurrencyViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered field, the currencyId read in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onNameCountChanged((android.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onNameCountChanged(android.databinding.ObservableField<Integer> ObservableNameCount, int fieldId) {
        switch (fieldId) {
            // An ObservableField notifies with field id 0 when its value is set; returning true
            // tells the base class to request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableField<Integer> viewModelNameCount = null;
        java.lang.Integer viewModelNameCountB = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.portfolio.view.CurrencyViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener clickListenerOnBackClickAndroidViewViewAndroidViewView = null;
        // 0xa is the clickListener bit 0x2 or invalidate-all 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnBackClickAndroidViewViewAndroidViewView = (((listenerImpl == null) ? (listenerImpl = new PortfolioClickHandler()) : listenerImpl).setClickListener(clickListener));
                }
        }

        // 0xd is the observed-field bit 0x1, the viewModel bit 0x4 or invalidate-all 0x8; for
        // example, currencyId.set on the current model sets only 0x1, so only this block and the
        // errorText update run.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currencyId
                    viewModelNameCount = viewModel.currencyId;
                }
                // Moves the listener to the current model's field, or drops it when the model or
                // its field is null, so a replaced model no longer triggers rebinds.
                updateRegistration(0, viewModelNameCount);


                // A null field or a null value is passed on as null to the binding adapter.
                if (viewModelNameCount != null) {
                    // read viewModel.currencyId.get()
                    viewModelNameCountB = viewModelNameCount.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // One handler serves all three buttons, so the supplied listener must tell them apart
            // by the view it receives.
            this.backButton.setOnClickListener(clickListenerOnBackClickAndroidViewViewAndroidViewView);
            this.clearNameButton.setOnClickListener(clickListenerOnBackClickAndroidViewViewAndroidViewView);
            this.saveButton.setOnClickListener(clickListenerOnBackClickAndroidViewViewAndroidViewView);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.talvidor.finance.portfolio.binding.PortfolioGainViewModel.bindCurrencyNameSymbol(this.errorText, viewModelNameCountB);
        }
    }
    // Listener Stub Implementations
    public static class PortfolioClickHandler implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener clickListener;
        public PortfolioClickHandler setClickListener(android.view.View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning null for a null listener leaves the buttons without a click listener.
            return clickListener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            clickListener.onClick(arg0);
        }
    }

    public static FragmentAddOrEditPortfolioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddOrEditPortfolioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAddOrEditPortfolioBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_add_or_edit_portfolio, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddOrEditPortfolioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddOrEditPortfolioBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds and checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_add_or_edit_portfolio, null, false), bindingComponent);
    }
    public static FragmentAddOrEditPortfolioBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddOrEditPortfolioBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor against a view that was not inflated from
        // fragment_add_or_edit_portfolio.
        if (!"layout/fragment_add_or_edit_portfolio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddOrEditPortfolioBinding(bindingComponent, view);
    }
}
