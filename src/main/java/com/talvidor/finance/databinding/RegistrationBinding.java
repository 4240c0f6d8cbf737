/*
 * Binds the registration layout to a RegistrationModel and a RegistrationPresenter with the same
 * dirty-bit scheme. Setters and observable callbacks set bits in dirtyFlags and request a rebind,
 * and executeBindings snapshots the bits and updates only the affected views. accountTypeLabel
 * feeds hintText, isFirstStep decides whether submitText is shown, and isFirstPage decides whether
 * bottomBar is shown. backIcon, submitText and bottomBar all send clicks through one reused
 * RegistrationClickHandler to the presenter, while the three views found by resource id are
 * exposed but never updated here.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.LockableViewPager;
import com.talvidor.finance.usercenter.registration.RegistrationModel;
import com.talvidor.finance.usercenter.registration.RegistrationPresenter;
import com.talvidor.finance.views.TintableImageView;

public class RegistrationBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sDefaultComponent =
        null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding tags are found by id and stored in the slot given here: 5
        // stockActionBar, 6 registrationPager, 7 bottomBarContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_action_bar, 5);
        sViewsWithIds.put(R.id.registration_viewpager, 6);
        sViewsWithIds.put(R.id.bottom_bar_container, 7);
    }

    private RegistrationPresenter clickHandler;

    private RegistrationModel viewModel;

    /**
     * Created on the first bind that has a presenter and then reused; only the presenter it
     * forwards to changes.
     */
    private RegistrationClickHandler clickHandlerListener;

    /**
     * Bits: 0x1 isFirstPage, 0x2 accountTypeLabel, 0x4 isFirstStep, 0x8 click handler, 0x10 view
     * model, 0x20 full rebind. The field is guarded by this object's lock, and the constructor's
     * invalidateAll replaces the starting -1 with 0x20.
     */
    private long dirtyFlags = -1;

    public final TextView hintText;

    public final TintableImageView backIcon;

    public final LinearLayout bottomBarContainer;

    public final TextView submitText;

    public final LockableViewPager registrationPager;

    public final LinearLayout stockActionBar;

    public final LinearLayout bottomBar;

    private final RelativeLayout rootLayout;

    public RegistrationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 isFirstPage, 1 accountTypeLabel, 2 isFirstStep.
        super(bindingComponent, root, 3);
        // Eight slots: 0 is the root RelativeLayout, 1 to 4 are tagged views, and 5 to 7 are the
        // id-mapped views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sDefaultComponent, sViewsWithIds);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.backIcon = (TintableImageView) bindings[1];
        this.backIcon.setTag(null);
        // Id-mapped views carry no binding tag, so unlike the tagged views they have no tag to
        // clear.
        this.bottomBarContainer = (LinearLayout) bindings[7];
        this.submitText = (TextView) bindings[3];
        this.submitText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registrationPager = (LockableViewPager) bindings[6];
        this.stockActionBar = (LinearLayout) bindings[5];
        // bottomBar is a tagged view in slot 4 and, unlike the id-mapped LinearLayouts, it is
        // bound to data.
        this.bottomBar = (LinearLayout) bindings[4];
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every bound view even with no variables
        // set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask of executeBindings, so assigning it alone reruns every
                // step.
                dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 24 and 42 match the ids the setters notify. A mismatched type throws
            // ClassCastException, and any other id returns false without changing anything.
            if (24 == variableId) {
                setViewModel((RegistrationModel) variable);
            }
            else if (42 == variableId) {
                setClickHandler((RegistrationPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setClickHandler(RegistrationPresenter clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // 0x8 reruns only the click-listener step (mask 0x28).
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        // Schedules rather than runs executeBindings, so consecutive setter calls can be merged
        // into one pass.
        super.requestRebind();
    }
    public RegistrationPresenter getClickHandler() {
        return clickHandler;
    }

    public void setViewModel(RegistrationModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in all three view-model masks, so a new model re-reads and re-registers
            // isFirstPage, accountTypeLabel and isFirstStep.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public RegistrationModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; unknown slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAgree((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks isFirstPage dirty (0x1); true asks the base class for a rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Marks accountTypeLabel dirty (0x2) for fieldId 0 only.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAgree(android.databinding.ObservableField<Boolean> ViewModelAgree, int fieldId) {
        switch (fieldId) {
            // Marks isFirstStep dirty (0x4) for fieldId 0 only.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so changes made during this pass set new
        // bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies keep both variables fixed for the whole pass.
        RegistrationPresenter clickHandler = this.clickHandler;
        RegistrationModel viewModel = this.viewModel;
        // Stays null without a presenter, which removes the click listeners from all three views
        // further down.
        RegistrationClickHandler clickHandlerOnClick = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelAgreeViewGONEViewVISIBLE = 0;
        int viewModelEnabledViewGONEViewVISIBLE = 0;

        // Runs on a new presenter (0x8) or a full rebind (0x20), and only when a presenter exists.
        if ((dirtyFlags & 0x28L) != 0 && clickHandler != null) {
            // one cached listener forwards every click to the click handler
            RegistrationClickHandler listener;
            if (clickHandlerListener == null) {
                listener = new RegistrationClickHandler();
                clickHandlerListener = listener;
            } else {
                listener = clickHandlerListener;
            }
            clickHandlerOnClick = listener.setValue(clickHandler);
        }

        // 0x37 joins the three view-model masks, so a click-handler-only change skips every
        // view-model read.
        if ((dirtyFlags & 0x37L) != 0) {
            // Runs on an isFirstPage change, a new view model or a full rebind (0x1 | 0x10 |
            // 0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
                java.lang.Boolean viewModelEnabledGet = null;
                if (viewModel != null) {
                    // read viewModel.isFirstPage
                    viewModelEnabled = viewModel.isFirstPage;
                }
                // Registers the current isFirstPage in slot 0; with no view model, null is passed,
                // which drops the previous registration.
                updateRegistration(0, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.isFirstPage.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (java.lang.Boolean.TRUE.equals(viewModelEnabledGet)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // When nothing was read, the value stays 0, which is View.VISIBLE, so bottomBar
                // stays shown without a view model. For example, isFirstPage holding false gives
                // View.GONE.
                if (viewModelEnabledGet != null) {
                    // read viewModel.isFirstPage ? View.VISIBLE : View.GONE
                    viewModelEnabledViewGONEViewVISIBLE = ((viewModelEnabledGet.booleanValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x32 covers an accountTypeLabel change, a new view model or a full rebind.
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.accountTypeLabel
                    viewModelTitle = viewModel.accountTypeLabel;
                }
                // Slot 1 watches accountTypeLabel.
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.accountTypeLabel.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x34 covers an isFirstStep change, a new view model or a full rebind.
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelAgree = null;
                java.lang.Boolean viewModelAgreeGet = null;
                if (viewModel != null) {
                    // read viewModel.isFirstStep
                    viewModelAgree = viewModel.isFirstStep;
                }
                // Slot 2 watches isFirstStep.
                updateRegistration(2, viewModelAgree);

                if (viewModelAgree != null) {
                    // read viewModel.isFirstStep.get()
                    viewModelAgreeGet = viewModelAgree.get();
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    if (java.lang.Boolean.TRUE.equals(viewModelAgreeGet)) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // As with bottomBar, a missing value leaves 0 (VISIBLE), so submitText is shown
                // unless isFirstStep holds false.
                if (viewModelAgreeGet != null) {
                    // read viewModel.isFirstStep ? View.VISIBLE : View.GONE
                    viewModelAgreeViewGONEViewVISIBLE = ((viewModelAgreeGet.booleanValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // hintText shows accountTypeLabel, or null when there is no view model or label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // All three views share one listener, so the presenter can tell them apart only by the
            // view it receives.
            this.backIcon.setOnClickListener(clickHandlerOnClick);
            this.submitText.setOnClickListener(clickHandlerOnClick);
            this.bottomBar.setOnClickListener(clickHandlerOnClick);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // submitText visibility follows isFirstStep.
            this.submitText.setVisibility(viewModelAgreeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // bottomBar visibility follows isFirstPage, even though bottomBar also receives
            // clicks.
            this.bottomBar.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
        }
    }
    /**
     * Overloads without a binding component use DataBindingUtil's default component.
     */
    public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates both the view tree and this binding, attaching the view to root
        // only when attachToRoot is true.
        return (RegistrationBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.registration, root, attachToRoot, bindingComponent);
    }
    public static RegistrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegistrationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.registration, null, false), bindingComponent);
    }
    public static RegistrationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegistrationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not mark the root of the registration layout throws
        // RuntimeException before the constructor's casts.
        if (!"layout/registration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegistrationBinding(bindingComponent, view);
    }
    /**
     * An OnClickListener whose presenter can be swapped, so the three views keep the same listener
     * object across rebinds.
     */
    public static class RegistrationClickHandler implements android.view.View.OnClickListener{
        private RegistrationPresenter value;
        public RegistrationClickHandler setValue(RegistrationPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so a caller setting the result on views clears
            // their listener.
            return (value == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged to the presenter.
            value.onClick(arg0);
        }
    }
}
