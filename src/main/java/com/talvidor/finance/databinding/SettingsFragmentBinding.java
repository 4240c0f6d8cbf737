/*
 * Binds the settings screen to a SettingsObservables view model and to a SettingsPresenter that
 * receives clicks. Seven observable fields fill the label texts. isLoggedIn also sets the
 * visibility and wording of the login-related views, and one shared click listener serves thirteen
 * views. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, rereads the groups whose masks match, re-registers
 * their observables and writes the results. Bits 0x1 to 0x40 track the observed fields in
 * registration order, 0x80 the handler, 0x100 the view model and 0x200 a full rebind.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

public class SettingsFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray ID_MAP;
    static {
        // There are no included layouts. Only three views are found by id (slots 23 to 25), and
        // every other bound view carries a binding tag.
        INCLUDES = null;
        ID_MAP = new android.util.SparseIntArray();
        ID_MAP.put(R.id.action_bar_title, 23);
        ID_MAP.put(R.id.tv_new_version, 24);
        ID_MAP.put(R.id.fragment_container, 25);
    }
    // views
    public final com.talvidor.finance.views.TintableImageView profileImage;
    /**
     * Clicking it goes to the shared listener, like the other twelve clickable views.
     */
    public final android.widget.LinearLayout notificationItem;
    public final android.widget.LinearLayout accountItem;
    public final android.widget.LinearLayout aboutItem;
    public final android.widget.LinearLayout feedbackItem;
    public final android.widget.LinearLayout shareItem;
    public final android.widget.LinearLayout rateItem;
    public final android.widget.LinearLayout privacyItem;
    public final android.widget.LinearLayout helpItem;
    /**
     * Its visibility follows isLoggedIn, and it is hidden when the value is false.
     */
    public final android.widget.LinearLayout logoutItem;
    public final android.widget.LinearLayout pushItem;
    public final android.widget.LinearLayout languageItem;
    /**
     * Filled from id-mapped slot 25, exposed only, and never written by executeBindings.
     */
    public final android.widget.FrameLayout fragmentContainer;
    private final android.widget.FrameLayout rootContainer;
    private final android.widget.TextView loginHint;
    private final android.widget.TextView loginLabel;
    private final android.widget.TextView cacheLabel;
    private final android.widget.TextView statusLabel;
    /**
     * Filled from slot 23 by id and not bound to any view-model value.
     */
    public final android.widget.TextView actionBarTitle;
    private final android.widget.TextView versionLabel;
    private final android.widget.TextView profileLabel;
    private final android.widget.TextView subtitleLabel;
    private final android.widget.TextView nicknameLabel;
    private final android.widget.TextView emailLabel;
    /**
     * Shown or hidden together with logoutItem and loginHint, and wired to the shared click
     * listener.
     */
    public final android.widget.TextView actionButton;
    /**
     * Filled from slot 24 by id, and no binding expression sets it.
     */
    public final android.widget.TextView newVersionLabel;
    // variables
    private com.talvidor.finance.settings.SettingsPresenter settingsClickHandler;
    /**
     * May be null. Each read in executeBindings is guarded, and a null model sets every label's
     * text to null.
     */
    private com.talvidor.finance.settings.SettingsObservables viewModel;
    // OnClickListener
    private com.talvidor.finance.databinding.SettingsFragmentBinding.SettingsClickListener mClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;
    
    /**
     * Expects a root inflated from fragment_settings. After resolving the views it schedules the
     * first full bind.
     */
    public SettingsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven observable slots, matching updateRegistration ids 0 to 6.
        super(bindingComponent, root, 7);
        // Fills a 26-entry array, with tagged views at 0 to 22 and id-mapped views at 23 to 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, INCLUDES, ID_MAP);
        this.actionBarTitle = ((android.widget.TextView) bindings[23]);
        // A tagged view has its layout tag cleared after lookup. The id-mapped views
        // (actionBarTitle, fragmentContainer, newVersionLabel) are not touched.
        this.profileImage = ((com.talvidor.finance.views.TintableImageView) bindings[1]);
        this.profileImage.setTag(null);
        this.fragmentContainer = ((android.widget.FrameLayout) bindings[25]);
        this.notificationItem = ((android.widget.LinearLayout) bindings[12]);
        this.notificationItem.setTag(null);
        this.accountItem = ((android.widget.LinearLayout) bindings[8]);
        this.accountItem.setTag(null);
        this.aboutItem = ((android.widget.LinearLayout) bindings[21]);
        this.aboutItem.setTag(null);
        this.feedbackItem = ((android.widget.LinearLayout) bindings[15]);
        this.feedbackItem.setTag(null);
        this.shareItem = ((android.widget.LinearLayout) bindings[6]);
        this.shareItem.setTag(null);
        this.rateItem = ((android.widget.LinearLayout) bindings[17]);
        this.rateItem.setTag(null);
        this.privacyItem = ((android.widget.LinearLayout) bindings[4]);
        this.privacyItem.setTag(null);
        this.helpItem = ((android.widget.LinearLayout) bindings[13]);
        this.helpItem.setTag(null);
        this.logoutItem = ((android.widget.LinearLayout) bindings[11]);
        this.logoutItem.setTag(null);
        this.pushItem = ((android.widget.LinearLayout) bindings[2]);
        this.pushItem.setTag(null);
        this.languageItem = ((android.widget.LinearLayout) bindings[19]);
        this.languageItem.setTag(null);
        this.rootContainer = ((android.widget.FrameLayout) bindings[0]);
        this.rootContainer.setTag(null);
        this.loginHint = ((android.widget.TextView) bindings[10]);
        this.loginHint.setTag(null);
        this.loginLabel = ((android.widget.TextView) bindings[14]);
        this.loginLabel.setTag(null);
        this.cacheLabel = ((android.widget.TextView) bindings[16]);
        this.cacheLabel.setTag(null);
        this.statusLabel = ((android.widget.TextView) bindings[18]);
        this.statusLabel.setTag(null);
        this.versionLabel = ((android.widget.TextView) bindings[20]);
        this.versionLabel.setTag(null);
        this.profileLabel = ((android.widget.TextView) bindings[3]);
        this.profileLabel.setTag(null);
        this.subtitleLabel = ((android.widget.TextView) bindings[5]);
        this.subtitleLabel.setTag(null);
        this.nicknameLabel = ((android.widget.TextView) bindings[7]);
        this.nicknameLabel.setTag(null);
        this.emailLabel = ((android.widget.TextView) bindings[9]);
        this.emailLabel.setTag(null);
        this.actionButton = ((android.widget.TextView) bindings[22]);
        this.actionButton.setTag(null);
        this.newVersionLabel = ((android.widget.TextView) bindings[24]);
        // Associates this binding with the root view so it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit; every mask in executeBindings() contains 0x300 or 0x280, so each
                // group runs on first bind.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // There is no included binding here, so only this object's own flags decide the result.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts id 39 for the view model and id 40 for the handler, the same ids the setters
        // announce. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((com.talvidor.finance.settings.SettingsObservables) variable);
        }
        else if (40 == variableId) {
            setSettingsClickHandler((com.talvidor.finance.settings.SettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80, which reruns only the click-listener blocks, and the labels are left as they
     * are.
     */
    public void setSettingsClickHandler(com.talvidor.finance.settings.SettingsPresenter settingsClickHandler) {
        this.settingsClickHandler = settingsClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public com.talvidor.finance.settings.SettingsPresenter getSettingsClickHandler() {
        return settingsClickHandler;
    }
    /**
     * Sets bit 0x100, which is part of every value mask, so all seven fields are reread and
     * re-registered. A null model re-registers each slot with null.
     */
    public void setViewModel(com.talvidor.finance.settings.SettingsObservables viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public com.talvidor.finance.settings.SettingsObservables getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from the updateRegistration calls in executeBindings: 0 languageLabel, 1
        // interestedCountries, 2 refreshFrequency, 3 versionLabel, 4 marketRights, 5 region, 6
        // isLoggedIn.
        switch (localFieldId) {
            case 0 :
                return onChangeNameText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEmailText((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStatusText((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVersionText((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeCacheText((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSubtitleText((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeLoggedIn((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is languageLabel. fieldId 0 sets 0x1, which refreshes nicknameLabel, and other field
     * ids return false.
     */
    private boolean onChangeNameText(android.databinding.ObservableField<String> NameText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 1 is interestedCountries, and bit 0x2 refreshes emailLabel.
     */
    private boolean onChangeEmailText(android.databinding.ObservableField<String> EmailText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2 is refreshFrequency, and bit 0x4 refreshes statusLabel.
     */
    private boolean onChangeStatusText(android.databinding.ObservableField<String> StatusText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 3 is versionLabel, and bit 0x8 refreshes the versionLabel view's text.
     */
    private boolean onChangeVersionText(android.databinding.ObservableField<String> VersionText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 4 is marketRights, and bit 0x10 refreshes cacheLabel.
     */
    private boolean onChangeCacheText(android.databinding.ObservableField<String> CacheText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 5 is region, and bit 0x20 refreshes subtitleLabel.
     */
    private boolean onChangeSubtitleText(android.databinding.ObservableField<String> SubtitleText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 6 is isLoggedIn. Bit 0x40 recomputes the two login strings and the shared visibility
     * value together.
     */
    private boolean onChangeLoggedIn(android.databinding.ObservableField<Boolean> LoggedIn, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * All values are computed first and the views are written afterwards. Each write is guarded by
     * the same mask that produced its value, so a view is written only when one of its inputs was
     * flagged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means an update that arrives mid-pass
        // sets new bits for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler and the view model are read into locals once per pass, so all groups see the
        // same pair.
        com.talvidor.finance.settings.SettingsPresenter settingsClickHandler = this.settingsClickHandler;
        android.databinding.ObservableField<String> viewModelLanguageLabel = null;
        android.databinding.ObservableField<String> viewModelInterestedCountries = null;
        android.databinding.ObservableField<String> viewModelRefreshFrequency = null;
        java.lang.String viewModelLoggedInGetX20profile = null;
        java.lang.String viewModelInterestedCountriesGet = null;
        com.talvidor.finance.databinding.SettingsFragmentBinding.SettingsClickListener settingsClickandroidViewViewOnClickListener = null;
        int viewModelLoggedInGetViewVISIBLEViewGONE = 0;
        com.talvidor.finance.settings.SettingsObservables viewModel = this.viewModel;
        java.lang.Boolean viewModelLoggedInGet = null;
        java.lang.String viewModelLanguageLabelGet = null;
        java.lang.String viewModelLoggedInGetX20loginRemindAndPush = null;
        java.lang.String viewModelVersionLabelGet = null;
        android.databinding.ObservableField<String> viewModelVersionLabel = null;
        android.databinding.ObservableField<String> viewModelMarketRights = null;
        java.lang.String viewModelMarketRightsGet = null;
        java.lang.String viewModelRefreshFrequencyGet = null;
        android.databinding.ObservableField<Boolean> viewModelLoggedIn = null;
        android.databinding.ObservableField<String> viewModelRegion = null;
        java.lang.String viewModelRegionGet = null;

        // 0x37f covers every field bit plus the view-model and full-rebind bits. The handler bit
        // 0x80 is excluded because it feeds only the listener blocks.
        if ((dirtyFlags & 0x37fL) != 0) {


                // Each group mask is its own field bit plus 0x300, so a new view model or a full
                // rebind rereads every field. For example, 0x301 is languageLabel, view model or
                // full rebind.
                if ((dirtyFlags & 0x301L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.languageLabel
                            viewModelLanguageLabel = viewModel.languageLabel;
                        }
                        // Registering slot 0 on the current observable, or on null, routes its
                        // later changes to onFieldChange with localFieldId 0.
                        updateRegistration(0, viewModelLanguageLabel);


                        if(viewModelLanguageLabel != null) {
                            // read viewModel.languageLabel.get()
                            viewModelLanguageLabelGet = viewModelLanguageLabel.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.interestedCountries
                            viewModelInterestedCountries = viewModel.interestedCountries;
                        }
                        updateRegistration(1, viewModelInterestedCountries);


                        if(viewModelInterestedCountries != null) {
                            // read viewModel.interestedCountries.get()
                            viewModelInterestedCountriesGet = viewModelInterestedCountries.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.refreshFrequency
                            viewModelRefreshFrequency = viewModel.refreshFrequency;
                        }
                        updateRegistration(2, viewModelRefreshFrequency);


                        if(viewModelRefreshFrequency != null) {
                            // read viewModel.refreshFrequency.get()
                            viewModelRefreshFrequencyGet = viewModelRefreshFrequency.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.versionLabel
                            viewModelVersionLabel = viewModel.versionLabel;
                        }
                        updateRegistration(3, viewModelVersionLabel);


                        if(viewModelVersionLabel != null) {
                            // read viewModel.versionLabel.get()
                            viewModelVersionLabelGet = viewModelVersionLabel.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.marketRights
                            viewModelMarketRights = viewModel.marketRights;
                        }
                        updateRegistration(4, viewModelMarketRights);


                        if(viewModelMarketRights != null) {
                            // read viewModel.marketRights.get()
                            viewModelMarketRightsGet = viewModelMarketRights.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.region
                            viewModelRegion = viewModel.region;
                        }
                        updateRegistration(5, viewModelRegion);


                        if(viewModelRegion != null) {
                            // read viewModel.region.get()
                            viewModelRegionGet = viewModelRegion.get();
                        }
                }
                // One Boolean feeds five view properties: three visibilities and two label texts.
                if ((dirtyFlags & 0x340L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.isLoggedIn
                            viewModelLoggedIn = viewModel.isLoggedIn;
                        }
                        updateRegistration(6, viewModelLoggedIn);


                        if(viewModelLoggedIn != null) {
                            // read viewModel.isLoggedIn.get()
                            viewModelLoggedInGet = viewModelLoggedIn.get();
                        }




                        if((dirtyFlags & 0x340L) != 0) {
                            if(viewModelLoggedInGet != null && viewModelLoggedInGet) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        // Values are produced only for a non-null Boolean. If isLoggedIn or its
                        // value is null, the visibility stays 0, which is View.VISIBLE, and both
                        // label texts stay null. Example: false hides logoutItem, loginHint and
                        // actionButton and puts not_logined in both labels. True shows those views
                        // with settings_label_remindandpush and settings_item_profile.
                        if (viewModelLoggedInGet != null) {
                            // read viewModel.isLoggedIn.get() ? profile : not logged in
                            viewModelLoggedInGetX20profile = ((viewModelLoggedInGet) ? (getRoot().getResources().getString(R.string.settings_item_profile)) : (getRoot().getResources().getString(R.string.not_logined)));
                            // read viewModel.isLoggedIn.get() ? View.VISIBLE : View.GONE
                            viewModelLoggedInGetViewVISIBLEViewGONE = ((viewModelLoggedInGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            // read viewModel.isLoggedIn.get() ? remind and push : not logged in
                            viewModelLoggedInGetX20loginRemindAndPush = ((viewModelLoggedInGet) ? (getRoot().getResources().getString(R.string.settings_label_remindandpush)) : (getRoot().getResources().getString(R.string.not_logined)));
                        }
                }
        }
        // Mask 0x280 is set when the handler was replaced or a full rebind is due. A null handler
        // leaves the local listener null, and that clears every listener below.
        if ((dirtyFlags & 0x280L) != 0) {

                if (settingsClickHandler != null) {
                    // Created once and reused, and init only switches the presenter it forwards
                    // to.
                    if (mClickListener == null) {
                        mClickListener = new com.talvidor.finance.databinding.SettingsFragmentBinding.SettingsClickListener();
                    }
                    settingsClickandroidViewViewOnClickListener = mClickListener.init(settingsClickHandler);
                }
        }
        if ((dirtyFlags & 0x280L) != 0) {

                // The same listener is installed on thirteen views, and it passes the clicked view
                // on to the presenter.
                this.profileImage.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.notificationItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.accountItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.aboutItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.feedbackItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.shareItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.rateItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.privacyItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.helpItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.logoutItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.pushItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.languageItem.setOnClickListener(settingsClickandroidViewViewOnClickListener);
                this.actionButton.setOnClickListener(settingsClickandroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                // logoutItem, loginHint and actionButton receive the same visibility value in this
                // block.
                this.logoutItem.setVisibility(viewModelLoggedInGetViewVISIBLEViewGONE);
                this.loginHint.setVisibility(viewModelLoggedInGetViewVISIBLEViewGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.loginLabel, viewModelLoggedInGetX20loginRemindAndPush);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.profileLabel, viewModelLoggedInGetX20profile);
                this.actionButton.setVisibility(viewModelLoggedInGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // cacheLabel shows marketRights. Each text write below runs only when its own
                // field, the view model or a full rebind is flagged.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.cacheLabel, viewModelMarketRightsGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                // statusLabel shows refreshFrequency.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, viewModelRefreshFrequencyGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.versionLabel, viewModelVersionLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                // subtitleLabel shows region.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, viewModelRegionGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                // nicknameLabel is filled from languageLabel, and emailLabel below from
                // interestedCountries.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameLabel, viewModelLanguageLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.emailLabel, viewModelInterestedCountriesGet);
        }
    }
    /**
     * Inflates fragment_settings through DataBindingUtil with the default binding component.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SettingsFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the view is built detached and then checked and bound by bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_settings, null, false), bindingComponent);
    }
    public static SettingsFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingsFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, and reports the tag it found.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsFragmentBinding(bindingComponent, view);
    }
    /**
     * One listener instance serves every clickable settings view and forwards clicks to the
     * current presenter.
     */
    public static class SettingsClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.settings.SettingsPresenter value;
        public SettingsClickListener init(com.talvidor.finance.settings.SettingsPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets a caller clear the views' listeners instead
            // of installing this object.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged. executeBindings only installs this object after
            // init has received a non-null presenter.
            this.value.onClick(arg0);
        }
    }
}
