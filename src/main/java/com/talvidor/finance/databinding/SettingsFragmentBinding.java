package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

/**
 * Binding for the settings layout; seven observable strings and flags plus two variables share one
 * dirty bitmask.
 */
public class SettingsFragmentBinding extends android.databinding.an  {

    private static final android.databinding.an.b_2 INCLUDES;
    private static final android.util.SparseIntArray ID_MAP;
    static {
        // No included layouts; IDs 23 to 25 cover views that carry no binding expression but are
        // still exposed.
        INCLUDES = null;
        ID_MAP = new android.util.SparseIntArray();
        ID_MAP.put(R.id.action_bar_title, 23);
        ID_MAP.put(R.id.tv_new_version, 24);
        ID_MAP.put(R.id.fragment_container, 25);
    }
    // views
    public final com.talvidor.finance.views.TintableImageView profileImage;
    public final android.widget.LinearLayout notificationItem;
    public final android.widget.LinearLayout accountItem;
    public final android.widget.LinearLayout aboutItem;
    public final android.widget.LinearLayout feedbackItem;
    public final android.widget.LinearLayout shareItem;
    public final android.widget.LinearLayout rateItem;
    public final android.widget.LinearLayout privacyItem;
    public final android.widget.LinearLayout helpItem;
    public final android.widget.LinearLayout logoutItem;
    public final android.widget.LinearLayout pushItem;
    public final android.widget.LinearLayout languageItem;
    public final android.widget.FrameLayout fragmentContainer;
    private final android.widget.FrameLayout rootContainer;
    private final android.widget.TextView loginHint;
    private final android.widget.TextView loginLabel;
    private final android.widget.TextView cacheLabel;
    private final android.widget.TextView statusLabel;
    public final android.widget.TextView actionBarTitle;
    private final android.widget.TextView versionLabel;
    private final android.widget.TextView profileLabel;
    private final android.widget.TextView subtitleLabel;
    private final android.widget.TextView nicknameLabel;
    private final android.widget.TextView emailLabel;
    public final android.widget.TextView actionButton;
    public final android.widget.TextView newVersionLabel;
    // variables
    private com.talvidor.finance.settings.SettingsPresenter settingsClickHandler;
    private com.talvidor.finance.settings.SettingsObservables viewModel;
    // OnClickListener
    private com.talvidor.finance.databinding.SettingsFragmentBinding.SettingsClickListener mClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;
    
    public SettingsFragmentBinding(android.databinding.j bindingComponent, View root) {
        // Seven observed fields, matching local field ids 0 to 6 in the change dispatch.
        super(bindingComponent, root, 7);
        // 26 slots: indices 0 to 22 are bound views, 23 to 25 come from ID_MAP.
        final Object[] bindings = a(bindingComponent, root, 26, INCLUDES, ID_MAP);
        this.actionBarTitle = ((android.widget.TextView) bindings[23]);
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
        a(root);
        f();
    }
    @Override
    public void f() {
        synchronized(this) {
                // 0x200 is the full-rebind bit; every mask in e() contains 0x300 or 0x280, so each
                // group runs on first bind.
                mDirtyFlags = 0x200L;
        }
        j();
    }
    
    @Override
    public boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean a(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 39 and 40 are the generated ids for viewModel and settingsClickHandler; unknown ids
        // return false.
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

    public void setSettingsClickHandler(com.talvidor.finance.settings.SettingsPresenter settingsClickHandler) {
        this.settingsClickHandler = settingsClickHandler;
        synchronized(this) {
            // 0x80 marks a handler change and pairs with 0x200 in the 0x280 listener mask.
            mDirtyFlags |= 0x80L;
        }
        a(40);
        super.j();
    }
    public com.talvidor.finance.settings.SettingsPresenter getSettingsClickHandler() {
        return settingsClickHandler;
    }
    public void setViewModel(com.talvidor.finance.settings.SettingsObservables viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 marks a new view model; it is in every field mask, forcing all fields to be
            // reread.
            mDirtyFlags |= 0x100L;
        }
        a(39);
        super.j();
    }
    public com.talvidor.finance.settings.SettingsObservables getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNameText((android.databinding.ab<String>) object, fieldId);
            case 1 :
                return onChangeEmailText((android.databinding.ab<String>) object, fieldId);
            case 2 :
                return onChangeStatusText((android.databinding.ab<String>) object, fieldId);
            case 3 :
                return onChangeVersionText((android.databinding.ab<String>) object, fieldId);
            case 4 :
                return onChangeCacheText((android.databinding.ab<String>) object, fieldId);
            case 5 :
                return onChangeSubtitleText((android.databinding.ab<String>) object, fieldId);
            case 6 :
                return onChangeLoggedIn((android.databinding.ab<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameText(android.databinding.ab<String> NameText, int fieldId) {
        // Only property id 0 counts; each handler sets the bit for its slot, 0x1 through 0x40 in
        // order.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeEmailText(android.databinding.ab<String> EmailText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeStatusText(android.databinding.ab<String> StatusText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeVersionText(android.databinding.ab<String> VersionText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCacheText(android.databinding.ab<String> CacheText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(android.databinding.ab<String> SubtitleText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeLoggedIn(android.databinding.ab<Boolean> LoggedIn, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; flags raised during this pass stay set for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.settings.SettingsPresenter settingsClickHandler = this.settingsClickHandler;
        android.databinding.ab<String> viewModelLanguageLabel = null;
        android.databinding.ab<String> viewModelInterestedCountries = null;
        android.databinding.ab<String> viewModelRefreshFrequency = null;
        java.lang.String viewModelLoggedInGetX20profile = null;
        java.lang.String viewModelInterestedCountriesGet = null;
        com.talvidor.finance.databinding.SettingsFragmentBinding.SettingsClickListener settingsClickandroidViewViewOnClickListener = null;
        int viewModelLoggedInGetViewVISIBLEViewGONE = 0;
        com.talvidor.finance.settings.SettingsObservables viewModel = this.viewModel;
        java.lang.Boolean viewModelLoggedInGet = null;
        java.lang.String viewModelLanguageLabelGet = null;
        java.lang.String viewModelLoggedInGetX20loginRemindAndPush = null;
        java.lang.String viewModelVersionLabelGet = null;
        android.databinding.ab<String> viewModelVersionLabel = null;
        android.databinding.ab<String> viewModelMarketRights = null;
        java.lang.String viewModelMarketRightsGet = null;
        java.lang.String viewModelRefreshFrequencyGet = null;
        android.databinding.ab<Boolean> viewModelLoggedIn = null;
        android.databinding.ab<String> viewModelRegion = null;
        java.lang.String viewModelRegionGet = null;

        // 0x37f covers every field bit plus model change and full rebind, but not the handler bit
        // 0x80.
        if ((dirtyFlags & 0x37fL) != 0) {


                if ((dirtyFlags & 0x301L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.languageLabel
                            viewModelLanguageLabel = viewModel.languageLabel;
                        }
                        // Called even with null so the old observable is unregistered when the
                        // model or field goes away.
                        a(0, viewModelLanguageLabel);


                        if(viewModelLanguageLabel != null) {
                            // read viewModel.languageLabel.get()
                            viewModelLanguageLabelGet = viewModelLanguageLabel.b();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.interestedCountries
                            viewModelInterestedCountries = viewModel.interestedCountries;
                        }
                        a(1, viewModelInterestedCountries);


                        if(viewModelInterestedCountries != null) {
                            // read viewModel.interestedCountries.get()
                            viewModelInterestedCountriesGet = viewModelInterestedCountries.b();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.refreshFrequency
                            viewModelRefreshFrequency = viewModel.refreshFrequency;
                        }
                        a(2, viewModelRefreshFrequency);


                        if(viewModelRefreshFrequency != null) {
                            // read viewModel.refreshFrequency.get()
                            viewModelRefreshFrequencyGet = viewModelRefreshFrequency.b();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.versionLabel
                            viewModelVersionLabel = viewModel.versionLabel;
                        }
                        a(3, viewModelVersionLabel);


                        if(viewModelVersionLabel != null) {
                            // read viewModel.versionLabel.get()
                            viewModelVersionLabelGet = viewModelVersionLabel.b();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.marketRights
                            viewModelMarketRights = viewModel.marketRights;
                        }
                        a(4, viewModelMarketRights);


                        if(viewModelMarketRights != null) {
                            // read viewModel.marketRights.get()
                            viewModelMarketRightsGet = viewModelMarketRights.b();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.region
                            viewModelRegion = viewModel.region;
                        }
                        a(5, viewModelRegion);


                        if(viewModelRegion != null) {
                            // read viewModel.region.get()
                            viewModelRegionGet = viewModelRegion.b();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.isLoggedIn
                            viewModelLoggedIn = viewModel.isLoggedIn;
                        }
                        // Slot 6 drives visibility of three views and two label texts.
                        a(6, viewModelLoggedIn);


                        if(viewModelLoggedIn != null) {
                            // read viewModel.isLoggedIn.get()
                            viewModelLoggedInGet = viewModelLoggedIn.b();
                        }




                        if((dirtyFlags & 0x340L) != 0) {
                            // A null Boolean takes the logged-out branch here, but the values
                            // below are only computed when non-null.
                            if(viewModelLoggedInGet != null && viewModelLoggedInGet) {
                                    // Branch bits 0x400 to 0x8000 are recorded but not read again
                                    // in this method.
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

                        // With a null isLoggedIn the texts stay null and visibility stays 0, which
                        // equals View.VISIBLE, so the three views show.
                        if (viewModelLoggedInGet != null) {
                            // read viewModel.isLoggedIn.get() ? profile : not logged in
                            viewModelLoggedInGetX20profile = ((viewModelLoggedInGet) ? (i().getResources().getString(R.string.settings_item_profile)) : (i().getResources().getString(R.string.not_logined)));
                            // read viewModel.isLoggedIn.get() ? View.VISIBLE : View.GONE
                            viewModelLoggedInGetViewVISIBLEViewGONE = ((viewModelLoggedInGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            // read viewModel.isLoggedIn.get() ? remind and push : not logged in
                            viewModelLoggedInGetX20loginRemindAndPush = ((viewModelLoggedInGet) ? (i().getResources().getString(R.string.settings_label_remindandpush)) : (i().getResources().getString(R.string.not_logined)));
                        }
                }
        }
        // A null handler leaves the listener null and clears click handling on all thirteen views.
        if ((dirtyFlags & 0x280L) != 0) {

                if (settingsClickHandler != null) {
                    if (mClickListener == null) {
                        mClickListener = new com.talvidor.finance.databinding.SettingsFragmentBinding.SettingsClickListener();
                    }
                    settingsClickandroidViewViewOnClickListener = mClickListener.init(settingsClickHandler);
                }
        }
        // Every clickable item shares one listener; the presenter must tell them apart by the view
        // it receives.
        if ((dirtyFlags & 0x280L) != 0) {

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

                // logoutItem, loginHint and actionButton share one visibility value and are hidden
                // when logged out.
                this.logoutItem.setVisibility(viewModelLoggedInGetViewVISIBLEViewGONE);
                this.loginHint.setVisibility(viewModelLoggedInGetViewVISIBLEViewGONE);
                android.databinding.a.ar.a(this.loginLabel, viewModelLoggedInGetX20loginRemindAndPush);
                android.databinding.a.ar.a(this.profileLabel, viewModelLoggedInGetX20profile);
                this.actionButton.setVisibility(viewModelLoggedInGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // The view named cacheLabel shows marketRights; other labels below are likewise
                // fed from differently named fields.
                android.databinding.a.ar.a(this.cacheLabel, viewModelMarketRightsGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                android.databinding.a.ar.a(this.statusLabel, viewModelRefreshFrequencyGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                android.databinding.a.ar.a(this.versionLabel, viewModelVersionLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                android.databinding.a.ar.a(this.subtitleLabel, viewModelRegionGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                android.databinding.a.ar.a(this.nicknameLabel, viewModelLanguageLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                android.databinding.a.ar.a(this.emailLabel, viewModelInterestedCountriesGet);
        }
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (SettingsFragmentBinding)android.databinding.k.a(inflater, com.talvidor.finance.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }
    public static SettingsFragmentBinding inflate(LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_settings, null, false), bindingComponent);
    }
    public static SettingsFragmentBinding bind(View view) {
        return bind(view, android.databinding.k.a());
    }
    public static SettingsFragmentBinding bind(View view, android.databinding.j bindingComponent) {
        // Rejects views not inflated from fragment_settings, identified by the root tag set during
        // inflation.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsFragmentBinding(bindingComponent, view);
    }
    public static class SettingsClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.settings.SettingsPresenter value;
        public SettingsClickListener init(com.talvidor.finance.settings.SettingsPresenter value) {
            this.value = value;
            // Null presenter yields a null listener, so no view gets a listener that would fail on
            // click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
