/*
 * Binds the registration_nickname layout to a RegistrationModel and a RegistrationPresenter.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and pushes just the affected values into
 * the views. The view model's errorMessage feeds hintText, nickname feeds nicknameInput, and
 * showFinishButton decides whether submitText is shown. Clicks on avatarImage and submitText go
 * through one reused NicknameClickHandler to the presenter, while text typed into nicknameInput
 * flows back into viewModel.nickname through the NicknameListener held in nicknameWatcher.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.registration.RegistrationModel;
import com.talvidor.finance.usercenter.registration.RegistrationPresenter;
import com.talvidor.finance.views.CircleImageView;

public class NicknameBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every bound view here is found through its binding tag rather than by
        // resource id, unlike the id table in RegistrationBinding.
        sViewsWithIds = null;
    }

    /**
     * Bit set of pending work: 0x1 errorMessage, 0x2 nickname, 0x4 showFinishButton, 0x8 click
     * handler, 0x10 view model, 0x20 full rebind. It is guarded by this object's lock, and the
     * starting -1 is replaced with 0x20 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public final CircleImageView avatarImage;

    public final EditText nicknameInput;

    public final TextView hintText;

    public final TextView submitText;

    /**
     * Package-private so NicknameListener can read the current view model when it writes typed
     * text back.
     */
    RegistrationModel viewModel;

    private RegistrationPresenter clickHandler;

    /**
     * Created on the first bind that has a presenter and then reused; only the presenter it
     * forwards to is replaced.
     */
    private NicknameClickHandler clickHandlerListener;

    private final ScrollView scrollView;

    public NicknameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observables this binding can watch, matching slots 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Fills a 5-slot array from the view tree: slot 0 is the root ScrollView and slots 1 to 4
        // are the tagged child views, so the indexes below must match the layout's tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) bindings[1];
        // The binding tags are only needed for the lookup above, so each one is cleared once its
        // view is stored.
        this.avatarImage.setTag(null);
        this.nicknameInput = (EditText) bindings[2];
        this.nicknameInput.setTag(null);
        this.hintText = (TextView) bindings[3];
        this.hintText.setTag(null);
        this.submitText = (TextView) bindings[4];
        this.submitText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Marks the root view so DataBindingUtil can find this binding from the view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view, even before any
        // variable has been set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so on
                // its own it makes every branch run.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including ones set by observable callbacks, so this stays true until
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 24 and 42 are the same ids the setters pass to notifyPropertyChanged. An object
            // of the wrong type fails the cast with ClassCastException, and any other id leaves
            // the binding untouched and returns false.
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
            // 0x8 reruns only the click-listener step, whose mask is 0x28.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row can be merged into one pass.
        super.requestRebind();
    }
    public RegistrationPresenter getClickHandler() {
        return clickHandler;
    }

    public void setViewModel(RegistrationModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in the masks of all three view-model steps, so a new view model re-reads and
            // re-registers every observable it exposes.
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
        // localFieldId is the slot given to updateRegistration: 0 errorMessage, 1 nickname, 2
        // showFinishButton. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(android.databinding.ObservableField<String> ViewModelHint, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1. Returning true tells the base class a rebind is needed,
            // and returning false tells it that nothing bound here changed.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<String> ViewModelNickname, int fieldId) {
        switch (fieldId) {
            // Same rule for the nickname observable, which sets bit 0x2.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Same rule for the showFinishButton observable, which sets bit 0x4.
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
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies fix both variables for the whole pass, even if a setter runs meanwhile.
        RegistrationPresenter clickHandler = this.clickHandler;
        RegistrationModel viewModel = this.viewModel;
        java.lang.String viewModelHintGet = null;
        java.lang.String viewModelNicknameGet = null;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        // Stays null unless a presenter is present, so a null presenter removes the click
        // listeners further down.
        NicknameClickHandler clickHandlerOnClick = null;

        // 0x28 means the handler changed or a full rebind was requested; with no presenter, this
        // block is skipped.
        if ((dirtyFlags & 0x28L) != 0 && clickHandler != null) {
            // one cached listener forwards every click to the click handler
            NicknameClickHandler listener;
            if (clickHandlerListener == null) {
                listener = new NicknameClickHandler();
                clickHandlerListener = listener;
            } else {
                listener = clickHandlerListener;
            }
            // For a non-null presenter, setValue returns the listener itself.
            clickHandlerOnClick = listener.setValue(clickHandler);
        }

        // 0x37 joins the three view-model masks, so one test skips all the reads when only the
        // click handler changed.
        if ((dirtyFlags & 0x37L) != 0) {
            // 0x31 covers an errorMessage change (0x1), a new view model (0x10) or a full rebind
            // (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelHint = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelHint = viewModel.errorMessage;
                }
                // Watches the current observable in slot 0 so its changes reach onFieldChange.
                // Passing null when there is no view model drops the earlier registration.
                updateRegistration(0, viewModelHint);

                if (viewModelHint != null) {
                    // read viewModel.errorMessage.get()
                    viewModelHintGet = viewModelHint.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
                // Slot 1 watches nickname in the same way.
                updateRegistration(1, viewModelNickname);

                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
                java.lang.Boolean viewModelEnabledGet = null;
                if (viewModel != null) {
                    // read viewModel.showFinishButton
                    viewModelEnabled = viewModel.showFinishButton;
                }
                // Slot 2 watches showFinishButton.
                updateRegistration(2, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.showFinishButton.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    if (java.lang.Boolean.TRUE.equals(viewModelEnabledGet)) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // The value stays 0 when nothing was read, and 0 is View.VISIBLE, so a missing
                // view model or an unset flag keeps submitText shown. For example,
                // showFinishButton holding false gives View.GONE.
                if (viewModelEnabledGet != null) {
                    // read viewModel.showFinishButton ? View.VISIBLE : View.GONE
                    viewModelEnabledViewGONEViewVISIBLE = ((viewModelEnabledGet.booleanValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null listener here removes any earlier listener from both views.
            this.avatarImage.setOnClickListener(clickHandlerOnClick);
            this.submitText.setOnClickListener(clickHandlerOnClick);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameInput, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Installed only on a full rebind (0x20), so it is set after construction or
            // invalidateAll rather than on every pass. nicknameWatcher is the after-change
            // callback that writes typed text into viewModel.nickname.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // hintText shows errorMessage, not a fixed hint; the value is null when there is no
            // view model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelHintGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Receives the VISIBLE or GONE value worked out from showFinishButton above.
            this.submitText.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
        }
    }

    /**
     * Field initializers run before the constructor body, so this exists by the time the first
     * executeBindings installs it.
     */
    private android.databinding.InverseBindingListener nicknameWatcher = new NicknameListener(this);
    /**
     * Overloads without a binding component use DataBindingUtil's default component.
     */
    public static NicknameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NicknameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates both the view tree and this binding, attaching the view to root
        // only when attachToRoot is true.
        return (NicknameBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.registration_nickname, root, attachToRoot, bindingComponent);
    }
    public static NicknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NicknameBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.registration_nickname, null, false), bindingComponent);
    }
    public static NicknameBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NicknameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag identifies the root of registration_nickname, so a view from any other layout
        // throws RuntimeException before the constructor's casts run.
        if (!"layout/registration_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NicknameBinding(bindingComponent, view);
    }
    /**
     * An OnClickListener whose target presenter can be swapped, so the views keep one listener
     * object across rebinds.
     */
    public static class NicknameClickHandler implements android.view.View.OnClickListener{
        private RegistrationPresenter value;
        public NicknameClickHandler setValue(RegistrationPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so a caller setting the result on views clears
            // their listener.
            return (value == null) ? null : this;
        }
        public void onClick(android.view.View arg0) {
            // Every view using this listener reaches the same presenter method, and only the view
            // argument tells the clicks apart.
            value.onClick(arg0);
        }
    }
}
