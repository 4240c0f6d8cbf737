/*
 * Binds the profile base-info layout to a BaseInfoModel and a BaseInfoViewModel. The model's five
 * observable string fields fill five text views, and the view model receives clicks from the back
 * icon and the profile row. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits were set. Each string field is re-read and registered with the base
 * class under a fixed local slot (phone 0, nick name 1, WeiXin 2, level 3, stock number 4), which
 * is how its later changes come back through onFieldChange.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.users.baseinfo.BaseInfoModel;
import com.talvidor.finance.users.baseinfo.BaseInfoViewModel;

public class ProfileBaseInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by tag, mapped to their slots in the bindings
     * array: slot 8 holds the search header and slot 9 the user image.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_header, 8);
        sViewsWithIds.put(R.id.user_image, 9);
    }
    // views
    public final com.talvidor.finance.views.TintableImageView backIcon;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nickNameView;
    private final android.widget.TextView stockNoView;
    private final android.widget.TextView levelView;
    private final android.widget.TextView phoneView;
    private final android.widget.TextView weiXinView;
    public final android.widget.RelativeLayout searchHeader;
    public final com.talvidor.finance.views.CircleImageView userImage;
    public final LinearLayout profileRow;
    // variables
    private ProfileBaseInfoClickHandler clickHandler;
    private BaseInfoViewModel viewModel;
    private BaseInfoModel model;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x80
     * alone. Bits 0x1 to 0x10 mark the five string fields, 0x20 the view model and 0x40 the model.
     * 0x80 is part of every mask tested in executeBindings, so it forces a full pass.
     */
    private long dirtyFlags = -1L;
    public ProfileBaseInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, matching local ids 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5);
        // Builds a 10-entry array. Slots 0 to 7 are the views marked for binding in the layout,
        // and slots 8 and 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backIcon = (com.talvidor.finance.views.TintableImageView) bindings[1];
        // Each tagged view's tag is cleared once it has been found; searchHeader and userImage
        // were found by id and keep theirs.
        this.backIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameView = (android.widget.TextView) bindings[3];
        this.nickNameView.setTag(null);
        this.stockNoView = (android.widget.TextView) bindings[4];
        this.stockNoView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[5];
        this.levelView.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[6];
        this.phoneView.setTag(null);
        this.weiXinView = (android.widget.TextView) bindings[7];
        this.weiXinView.setTag(null);
        this.searchHeader = (android.widget.RelativeLayout) bindings[8];
        this.userImage = (com.talvidor.finance.views.CircleImageView) bindings[9];
        this.profileRow = (android.widget.LinearLayout) bindings[2];
        this.profileRow.setTag(null);
        // Ties this binding to the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 on its own already reaches every section
                // of executeBindings.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any setter or field change, until executeBindings
            // resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows the variable was not taken. A value of
        // the wrong type for id 24 or 42 throws ClassCastException at the cast.
        if (24 == variableId) {
            setModel((BaseInfoModel) variable);
        }
        else if (42 == variableId) {
            setViewModel((BaseInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BaseInfoViewModel viewModel) {
        this.viewModel = viewModel;
        // Marks only the view-model bit, so the next executeBindings rebinds the click listeners
        // (mask 0xa0) and skips every text view.
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding, then requestRebind schedules executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public BaseInfoViewModel getViewModel() {
        return viewModel;
    }
    public void setModel(BaseInfoModel Model) {
        this.model = Model;
        // Bit 0x40 is in all five field masks (0xc1 to 0xd0) and in 0xdf. Swapping the model
        // therefore re-reads and re-registers every string field, but leaves the click listeners
        // alone.
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public BaseInfoModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // tells the base class a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePhone((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNickName((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeWeiXin((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeLevel((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeStockNo((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhone(android.databinding.ObservableField<String> MPhone, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, marks the phone bit 0x1; any other
        // field id is ignored and returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule as onChangePhone, using bit 0x2 for the nick name.
     */
    private boolean onChangeNickName(android.databinding.ObservableField<String> MNickName, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4 for WeiXin.
     */
    private boolean onChangeWeiXin(android.databinding.ObservableField<String> MWeiXin, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for level.
     */
    private boolean onChangeLevel(android.databinding.ObservableField<String> MLevel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x10 for stock number.
     */
    private boolean onChangeStockNo(android.databinding.ObservableField<String> MStockNo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during the bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String MPhoneGet = null;
        java.lang.String MNickNameGet = null;
        java.lang.String MWeiXinGet = null;
        ProfileBaseInfoClickHandler javaLangObjectNullClickHandler = null;
        BaseInfoModel model = this.model;
        java.lang.String MLevelGet = null;
        BaseInfoViewModel viewModel = this.viewModel;
        java.lang.String MStockNoGet = null;

        // 0xa0 is the view-model bit plus the full-invalidate bit. With a null view model the
        // handler stays null, and both views lose their click listener.
        if ((dirtyFlags & 0xa0L) != 0) {

            if (viewModel != null) {
                // one listener instance is reused across rebinds
                javaLangObjectNullClickHandler = (((clickHandler == null) ? (clickHandler = new ProfileBaseInfoClickHandler()) : (clickHandler)).setViewModel(viewModel));
            }
        }
        // 0xdf is every bit except the view model's, so a view-model-only change skips all model
        // reads. Example: a nick-name change sets 0x2. 0x2 & 0xc1 is 0, but 0x2 & 0xc2 is not, so
        // only the nick name is read and only nickNameView is updated.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    android.databinding.ObservableField<String> mPhone = null;
                    if (model != null) {
                        // read model.mPhone
                        mPhone = model.mPhone;
                    }
                    // Runs even when mPhone is null, so slot 0 always follows the phone field of
                    // the model currently set.
                    updateRegistration(0, mPhone);

                    // A null model or null field leaves the text null.
                    if (mPhone != null) {
                        // read model.mPhone.get
                        MPhoneGet = mPhone.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    android.databinding.ObservableField<String> mNickName = null;
                    if (model != null) {
                        // read model.mNickName
                        mNickName = model.mNickName;
                    }
                    // Same pattern as the phone block, with slot 1 for the nick name; slots 2, 3
                    // and 4 below follow it too.
                    updateRegistration(1, mNickName);

                    if (mNickName != null) {
                        // read model.mNickName.get
                        MNickNameGet = mNickName.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    android.databinding.ObservableField<String> mWeiXin = null;
                    if (model != null) {
                        // read model.mWeiXin
                        mWeiXin = model.mWeiXin;
                    }
                    updateRegistration(2, mWeiXin);

                    if (mWeiXin != null) {
                        // read model.mWeiXin.get
                        MWeiXinGet = mWeiXin.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    android.databinding.ObservableField<String> mLevel = null;
                    if (model != null) {
                        // read model.mLevel
                        mLevel = model.mLevel;
                    }
                    updateRegistration(3, mLevel);

                    if (mLevel != null) {
                        // read model.mLevel.get
                        MLevelGet = mLevel.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    android.databinding.ObservableField<String> mStockNo = null;
                    if (model != null) {
                        // read model.mStockNo
                        mStockNo = model.mStockNo;
                    }
                    updateRegistration(4, mStockNo);

                    if (mStockNo != null) {
                        // read model.mStockNo.get
                        MStockNoGet = mStockNo.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both views share one listener instance, and a null value removes any listener they
            // had.
            this.backIcon.setOnClickListener(javaLangObjectNullClickHandler);
            this.profileRow.setOnClickListener(javaLangObjectNullClickHandler);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Each text view is set only when its own bit, the model bit or the full bit is in the
            // snapshot, using the value read above. A null value is passed on to the adapter as
            // is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, MNickNameGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockNoView, MStockNoGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, MLevelGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, MPhoneGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.weiXinView, MWeiXinGet);
        }
    }
    /**
     * With a parent, inflation goes through DataBindingUtil for fragment_profile_baseinfo, and the
     * result is cast to this binding type.
     */
    public static ProfileBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileBaseInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ProfileBaseInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_profile_baseinfo, root, attachToRoot, bindingComponent);
    }
    public static ProfileBaseInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the result directly, so bind's tag check applies.
     */
    public static ProfileBaseInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_profile_baseinfo, null, false), bindingComponent);
    }
    public static ProfileBaseInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileBaseInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including none, throws
        // RuntimeException.
        if (!"layout/fragment_profile_baseinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileBaseInfoBinding(bindingComponent, view);
    }

    /**
     * Forwards each click, with the clicked view, to the view model's onClick.
     */
    public static class ProfileBaseInfoClickHandler implements android.view.View.OnClickListener {
        private BaseInfoViewModel viewModel;
        public ProfileBaseInfoClickHandler setViewModel(BaseInfoViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so the caller installs no listener at all.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view model is non-null here, because executeBindings only installs this listener
            // after setViewModel returned it for a non-null view model.
            this.viewModel.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.mPhone
        flag 1 (0x2L): model.mNickName
        flag 2 (0x4L): model.mWeiXin
        flag 3 (0x8L): model.mLevel
        flag 4 (0x10L): model.mStockNo
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
