/*
 * Binds the full profile layout to a ProfileViewModel by routing clicks to the view model's
 * onClick. The clicks come from the header text, the background image and twelve setting rows, all
 * through one shared listener. The layout has no observable fields and binds no text. dirtyFlags
 * therefore only records view-model changes (0x1) and a full invalidate (0x4). executeBindings
 * either installs or removes the listener on all fourteen views at once. The other views, such as
 * the account-name texts, are only exposed as public fields, and this binding sets nothing on
 * them. Instances come from the static inflate and bind methods, which check the root view's tag
 * first.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.users.ProfileModel;
import com.talvidor.finance.users.ProfileViewModel;

public class ProfileBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id, mapped to slots 15 to 33 of the bindings array. Slots 0 to 14
     * are the views the layout marks for binding.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_avatar_container, 15);
        sViewsWithIds.put(R.id.profile_back, 16);
        sViewsWithIds.put(R.id.user_image, 17);
        sViewsWithIds.put(R.id.user_email_top, 18);
        sViewsWithIds.put(R.id.user_location, 19);
        sViewsWithIds.put(R.id.user_phone, 20);
        sViewsWithIds.put(R.id.user_email, 21);
        sViewsWithIds.put(R.id.user_email_separator, 22);
        sViewsWithIds.put(R.id.user_sex_out_layout, 23);
        sViewsWithIds.put(R.id.user_sex, 24);
        sViewsWithIds.put(R.id.user_age_out_layout, 25);
        sViewsWithIds.put(R.id.user_age, 26);
        sViewsWithIds.put(R.id.user_industry, 27);
        sViewsWithIds.put(R.id.xiaomi_account_name, 28);
        sViewsWithIds.put(R.id.wechat_account_name, 29);
        sViewsWithIds.put(R.id.sina_weibo_account_name, 30);
        sViewsWithIds.put(R.id.facebook_account_name, 31);
        sViewsWithIds.put(R.id.google_account_name, 32);
        sViewsWithIds.put(R.id.twitter_account_name, 33);
    }
    // views
    public final android.widget.LinearLayout nicknameRow;
    public final android.widget.TextView facebookAccountName;
    public final android.widget.LinearLayout wechatRow;
    public final android.widget.TextView googleAccountName;
    public final com.talvidor.finance.views.TintableImageView backgroundImage;
    /**
     * The root view, held at slot 0; it gets no listener.
     */
    private final android.widget.ScrollView scrollView;
    public final android.widget.LinearLayout avatarContainer;
    public final android.widget.TextView backButton;
    public final android.widget.LinearLayout emailRow;
    public final android.widget.TextView sinaWeiboAccountName;
    public final android.widget.LinearLayout facebookRow;
    public final android.widget.TextView twitterAccountName;
    public final android.widget.TextView ageText;
    public final android.widget.LinearLayout sexRow;
    public final android.widget.LinearLayout ageRow;
    public final android.widget.TextView emailText;
    public final android.widget.LinearLayout locationRow;
    public final android.view.View emailSeparator;
    public final android.widget.TextView emailTop;
    public final com.talvidor.finance.views.CircleImageView userImage;
    public final android.widget.TextView industryText;
    public final android.widget.LinearLayout accountRow;
    public final android.widget.TextView locationText;
    public final android.widget.LinearLayout phoneRow;
    public final android.widget.TextView headerText;
    public final android.widget.TextView phoneText;
    public final android.widget.LinearLayout industryRow;
    public final android.widget.TextView sexText;
    public final android.widget.LinearLayout googleRow;
    public final android.widget.LinearLayout sexOutLayout;
    public final android.widget.LinearLayout twitterRow;
    public final android.widget.TextView wechatAccountName;
    public final android.widget.LinearLayout xiaomiRow;
    public final android.widget.TextView xiaomiAccountName;
    // variables
    private ProfileViewModel viewModel;
    /**
     * A single listener, created on the first bind with a non-null view model and reused after
     * that.
     */
    private ProfileClickHandler clickHandler;

    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    public ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing here is an observable field; onFieldChange
        // therefore never asks for a rebind.
        super(bindingComponent, root, 0);
        // 34 slots, from the root at 0 up to twitterAccountName at 33.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.nicknameRow = (android.widget.LinearLayout) bindings[12];
        // Tagged views (slots 0 to 14) have their tags cleared after lookup. Views from
        // sViewsWithIds, such as facebookAccountName, are left untouched.
        this.nicknameRow.setTag(null);
        this.facebookAccountName = (android.widget.TextView) bindings[31];
        this.wechatRow = (android.widget.LinearLayout) bindings[13];
        this.wechatRow.setTag(null);
        this.googleAccountName = (android.widget.TextView) bindings[32];
        this.backgroundImage = (com.talvidor.finance.views.TintableImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.avatarContainer = (android.widget.LinearLayout) bindings[15];
        this.backButton = (android.widget.TextView) bindings[16];
        this.emailRow = (android.widget.LinearLayout) bindings[11];
        this.emailRow.setTag(null);
        this.sinaWeiboAccountName = (android.widget.TextView) bindings[30];
        this.facebookRow = (android.widget.LinearLayout) bindings[14];
        this.facebookRow.setTag(null);
        this.twitterAccountName = (android.widget.TextView) bindings[33];
        this.ageText = (android.widget.TextView) bindings[26];
        this.sexRow = (android.widget.LinearLayout) bindings[7];
        this.sexRow.setTag(null);
        this.ageRow = (android.widget.LinearLayout) bindings[25];
        this.emailText = (android.widget.TextView) bindings[21];
        this.locationRow = (android.widget.LinearLayout) bindings[5];
        this.locationRow.setTag(null);
        this.emailSeparator = (android.view.View) bindings[22];
        this.emailTop = (android.widget.TextView) bindings[18];
        this.userImage = (com.talvidor.finance.views.CircleImageView) bindings[17];
        this.industryText = (android.widget.TextView) bindings[27];
        this.accountRow = (android.widget.LinearLayout) bindings[8];
        this.accountRow.setTag(null);
        this.locationText = (android.widget.TextView) bindings[19];
        this.phoneRow = (android.widget.LinearLayout) bindings[3];
        this.phoneRow.setTag(null);
        this.headerText = (android.widget.TextView) bindings[2];
        this.headerText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[20];
        this.industryRow = (android.widget.LinearLayout) bindings[4];
        this.industryRow.setTag(null);
        this.sexText = (android.widget.TextView) bindings[24];
        this.googleRow = (android.widget.LinearLayout) bindings[6];
        this.googleRow.setTag(null);
        this.sexOutLayout = (android.widget.LinearLayout) bindings[23];
        this.twitterRow = (android.widget.LinearLayout) bindings[10];
        this.twitterRow.setTag(null);
        this.wechatAccountName = (android.widget.TextView) bindings[29];
        this.xiaomiRow = (android.widget.LinearLayout) bindings[9];
        this.xiaomiRow.setTag(null);
        this.xiaomiAccountName = (android.widget.TextView) bindings[28];
        // Ties this binding to the root, then invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x5 mask, so on its own it forces the listener pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 24 and 42 report true. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (24 == variableId) {
            // the model variable is accepted but not bound by this layout
        }
        else if (42 == variableId) {
            // A value that is not a ProfileViewModel throws ClassCastException at the cast.
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps no model: the argument is dropped, no flag is set, and getModel always returns null.
     */
    public void setModel(ProfileModel Model) {
    }
    public ProfileModel getModel() {
        return null;
    }
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 and the 0x4 invalidate bit together make up the 0x5 mask tested in
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so a setViewModel during the bind triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileClickHandler javaLangObjectNullClickHandler = null;
        ProfileViewModel viewModel = this.viewModel;

        // Example: setViewModel(null) sets 0x1. 0x1 & 0x5 is nonzero, the null check skips handler
        // creation, and all fourteen views get a null listener, so they stop handling clicks.
        if ((dirtyFlags & 0x5L) != 0) {

            if (viewModel != null) {
                // one listener instance is reused across rebinds
                javaLangObjectNullClickHandler = (((clickHandler == null) ? (clickHandler = new ProfileClickHandler()) : (clickHandler)).setViewModel(viewModel));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The same instance goes on every view, and onClick passes the clicked view on to the
            // view model.
            this.nicknameRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.wechatRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.backgroundImage.setOnClickListener(javaLangObjectNullClickHandler);
            this.emailRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.facebookRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.sexRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.locationRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.accountRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.phoneRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.headerText.setOnClickListener(javaLangObjectNullClickHandler);
            this.industryRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.googleRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.twitterRow.setOnClickListener(javaLangObjectNullClickHandler);
            this.xiaomiRow.setOnClickListener(javaLangObjectNullClickHandler);
        }
    }
    /**
     * With a parent, inflation goes through DataBindingUtil for fragment_profile, and the result
     * is cast to this type.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ProfileBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds directly, so bind's tag check applies.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    public static ProfileBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, including one with no tag, throws RuntimeException.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileBinding(bindingComponent, view);
    }

    /**
     * Forwards each click, with the clicked view, to the view model's onClick.
     */
    public static class ProfileClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;
        public ProfileClickHandler setViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so executeBindings ends up installing no
            // listener.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view model is non-null here, since this listener is only installed after
            // setViewModel returned it for a non-null view model.
            this.viewModel.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
