/*
 * Binds the privacy settings fragment to a presenter and a view model. The presenter receives
 * clicks from the back image and the five setting rows, plus checked changes from the switch. Four
 * observable fields on the view model drive the screen: passwordSet controls whether mboundView5
 * is shown, autoLockTime and lockType fill two text views, and passwordLock sets the switch.
 * Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later reads the bits, fetches only the affected values, registers their
 * observables as local fields 0 to 3 and applies them to the views.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvidor.finance.R;
import com.talvidor.finance.settings.privacysafe.PrivacySafePresenter;
import com.talvidor.finance.settings.privacysafe.PrivacySafeViewModel;
import com.talvidor.finance.views.TintableImageView;

public class FragmentPrivacysafeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title needs an id mapping (slot 11); the root and the ten bound views occupy
        // slots 0 to 10.
        sViewsWithIds.put(R.id.action_bar_title, 11);
    }
    // views
    public final TextView actionBarTitle;
    public final TintableImageView backImageView;
    public final LinearLayout firstSettingRow;
    public final LinearLayout secondSettingRow;
    public final LinearLayout thirdSettingRow;
    public final LinearLayout fourthSettingRow;
    public final LinearLayout fifthSettingRow;
    private final LinearLayout mboundView0;
    private final TextView mboundView10;
    private final LinearLayout mboundView5;
    private final TextView mboundView7;
    public final SwitchButton privacySwitch;
    // variables
    private PrivacySafePresenter mActionHandler;
    private PrivacySafeViewModel mViewModel;
    // listeners
    private PrivacyClickListener mActionHandlerOnClickAndroidViewViewOnClickListener;
    private PrivacyCheckedChangeListener mActionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPrivacysafeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots, local field ids 0 to 3, one per watched view-model
        // field.
        super(bindingComponent, root, 4);
        // Requests 12 slots, indices 0 through 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionBarTitle = (TextView) bindings[11];
        this.backImageView = (TintableImageView) bindings[1];
        this.backImageView.setTag(null);
        this.firstSettingRow = (LinearLayout) bindings[9];
        this.firstSettingRow.setTag(null);
        this.fifthSettingRow = (LinearLayout) bindings[8];
        this.fifthSettingRow.setTag(null);
        this.fourthSettingRow = (LinearLayout) bindings[3];
        this.fourthSettingRow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.privacySwitch = (SwitchButton) bindings[4];
        this.privacySwitch.setTag(null);
        this.secondSettingRow = (LinearLayout) bindings[6];
        this.secondSettingRow.setTag(null);
        this.thirdSettingRow = (LinearLayout) bindings[2];
        this.thirdSettingRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Each mask tested in executeBindings (0x50, 0x61,
                // 0x62, 0x64, 0x68 and the outer 0x6f) contains it, so every view is refreshed.
                mDirtyFlags = 0x40L;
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

    // variable ids are the generated ids of the layout variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 42 routes to the presenter and 24 to the view model. Any other id is declined
            // with false.
            if (42 == variableId) {
                setActionHandler((PrivacySafePresenter) variable);
            }
            else if (24 == variableId) {
                setViewModel((PrivacySafeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x10, which only mask 0x50 contains, so just the click and checked-change listeners
     * are rebuilt.
     */
    public void setActionHandler(PrivacySafePresenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public PrivacySafePresenter getActionHandler() {
        return mActionHandler;
    }
    /**
     * Sets bit 0x20, which every view-model mask (0x61, 0x62, 0x64, 0x68) contains. All four
     * observables are therefore re-read from the new model and re-registered.
     */
    public void setViewModel(PrivacySafeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public PrivacySafeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings: 0 is passwordSet,
        // 1 autoLockTime, 2 lockType and 3 passwordLock.
        switch (localFieldId) {
            case 0 :
                return onVisibilityFlagChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSwitchCheckedChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0 (viewModel.passwordSet). Bit 0x1 reruns the visibility branch for
     * mboundView5.
     */
    private boolean onVisibilityFlagChanged(android.databinding.ObservableField<java.lang.Boolean> PasswordSetObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 1, which executeBindings registers as viewModel.autoLockTime. Bit 0x2
     * refreshes the text of mboundView10.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> TitleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 2, registered as viewModel.lockType. Bit 0x4 refreshes the text of
     * mboundView7.
     */
    private boolean onSubtitleChanged(android.databinding.ObservableField<java.lang.String> SubtitleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 3, registered as viewModel.passwordLock. Bit 0x8 refreshes the checked
     * state of privacySwitch.
     */
    private boolean onSwitchCheckedChanged(android.databinding.ObservableField<java.lang.Boolean> PasswordLockObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // Snapshots and clears under the lock, so bits set by a concurrent setter or field
            // change are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.talvidor.finance.settings.privacysafe.PrivacySafeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPasswordSet = null;
        com.talvidor.finance.settings.privacysafe.PrivacySafePresenter actionHandler = mActionHandler;
        android.databinding.ObservableField<java.lang.Boolean> viewModelPasswordSetObservable = null;
        int viewModelPasswordSetMboundView5AndroidViewVisibilityViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelPasswordLockObservable = null;
        PrivacyCheckedChangeListener actionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleObservable = null;
        PrivacyClickListener actionHandlerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
        java.lang.Boolean viewModelPasswordLock = null;

        // Mask 0x50 means a new presenter (0x10) or a full refresh (0x40). Both wrappers are
        // created once and re-pointed at the same presenter.
        if ((dirtyFlags & 0x50L) != 0) {



                if (actionHandler != null) {
                    // read actionHandler::onClick
                    actionHandlerOnClickAndroidViewViewOnClickListener = (((mActionHandlerOnClickAndroidViewViewOnClickListener == null) ? (mActionHandlerOnClickAndroidViewViewOnClickListener = new PrivacyClickListener()) : mActionHandlerOnClickAndroidViewViewOnClickListener).withHandler(actionHandler));
                    // read actionHandler::onCheckedChanged
                    actionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mActionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mActionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new PrivacyCheckedChangeListener()) : mActionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).withHandler(actionHandler));
                }
        }
        // 0x6f is the union of the four view-model masks. A presenter-only change (0x10 & 0x6f =
        // 0) therefore skips every view-model read.
        if ((dirtyFlags & 0x6fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordSet
                        viewModelPasswordSetObservable = viewModel.passwordSet;
                    }
                    // Registers the current observable, or null, as local field 0, replacing any
                    // earlier registration in that slot.
                    updateRegistration(0, viewModelPasswordSetObservable);


                    if (viewModelPasswordSetObservable != null) {
                        // read viewModel.passwordSet.get()
                        viewModelPasswordSet = viewModelPasswordSetObservable.get();
                    }
                    if ((dirtyFlags & 0x61L) != 0) {
                            if (viewModelPasswordSet != null && viewModelPasswordSet.booleanValue()) {
                                    dirtyFlags |= 0x100L;
                            } else {
                                    dirtyFlags |= 0x80L;
                            }
                    }

                    // A null passwordSet leaves the visibility at 0, which equals View.VISIBLE.
                    // Only an explicit false hides the view: false gives GONE and true gives
                    // VISIBLE.
                    if (viewModelPasswordSet != null) {
                        // read (viewModel.passwordSet.get()) ? View.VISIBLE : View.GONE
                        viewModelPasswordSetMboundView5AndroidViewVisibilityViewGONEViewVISIBLE = ((viewModelPasswordSet.booleanValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoLockTime
                        viewModelTitleObservable = viewModel.autoLockTime;
                    }
                    // Slot 1 now watches this model's autoLockTime; a null model clears the slot.
                    updateRegistration(1, viewModelTitleObservable);


                    if (viewModelTitleObservable != null) {
                        // read viewModel.autoLockTime.get()
                        viewModelTitle = viewModelTitleObservable.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lockType
                        viewModelSubtitleObservable = viewModel.lockType;
                    }
                    // Slot 2 now watches lockType.
                    updateRegistration(2, viewModelSubtitleObservable);


                    if (viewModelSubtitleObservable != null) {
                        // read viewModel.lockType.get()
                        viewModelSubtitle = viewModelSubtitleObservable.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordLock
                        viewModelPasswordLockObservable = viewModel.passwordLock;
                    }
                    // Slot 3 now watches passwordLock.
                    updateRegistration(3, viewModelPasswordLockObservable);


                    if (viewModelPasswordLockObservable != null) {
                        // read viewModel.passwordLock.get()
                        viewModelPasswordLock = viewModelPasswordLockObservable.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {

            // One listener is shared by six views, and the presenter receives the clicked view as
            // its argument. A null presenter clears all six listeners.
            this.backImageView.setOnClickListener(actionHandlerOnClickAndroidViewViewOnClickListener);
            this.firstSettingRow.setOnClickListener(actionHandlerOnClickAndroidViewViewOnClickListener);
            this.secondSettingRow.setOnClickListener(actionHandlerOnClickAndroidViewViewOnClickListener);
            this.thirdSettingRow.setOnClickListener(actionHandlerOnClickAndroidViewViewOnClickListener);
            this.fourthSettingRow.setOnClickListener(actionHandlerOnClickAndroidViewViewOnClickListener);
            this.fifthSettingRow.setOnClickListener(actionHandlerOnClickAndroidViewViewOnClickListener);
            // The InverseBindingListener is null, so switch toggles reach the presenter only and
            // are never written back into passwordLock.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacySwitch, actionHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Shows autoLockTime, or null when the model or its value is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Applied whenever passwordSet, the model or a full refresh is dirty (mask 0x61).
            this.mboundView5.setVisibility(viewModelPasswordSetMboundView5AndroidViewVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Shows lockType on mboundView7.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null model, a null observable or a null value all count as unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacySwitch, viewModelPasswordLock != null && viewModelPasswordLock.booleanValue());
        }
    }
    public static FragmentPrivacysafeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrivacysafeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPrivacysafeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_privacysafe, root, attachToRoot, bindingComponent);
    }
    public static FragmentPrivacysafeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrivacysafeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_privacysafe, null, false), bindingComponent);
    }
    public static FragmentPrivacysafeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPrivacysafeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected with a RuntimeException instead of
        // being cast into the wrong fields.
        if (!"layout/fragment_privacysafe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivacysafeBinding(bindingComponent, view);
    }
    /**
     * Wraps the presenter as a View.OnClickListener; one instance per binding is reused across
     * presenter changes.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener{
        private PrivacySafePresenter value;
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onClick(arg0);
        }
        public PrivacyClickListener withHandler(PrivacySafePresenter handler) {
            this.value = handler;
            // Returns null for a null presenter, so views get no listener rather than one that
            // would call through a null target.
            return handler == null ? null : this;
        }
    }
    /**
     * Wraps the presenter as a CompoundButton.OnCheckedChangeListener for privacySwitch.
     */
    public static class PrivacyCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private PrivacySafePresenter value;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
                // Forwards the button and its new checked state unchanged.
                this.value.onCheckedChanged(arg0, arg1);
        }
        public PrivacyCheckedChangeListener withHandler(PrivacySafePresenter handler) {
            this.value = handler;
            // As with the click wrapper, a null presenter yields null, so the switch ends up with
            // no listener.
            return handler == null ? null : this;
        }
    }
}
