/*
 * Binds the fragment_appearance layout to an AppearanceViewModel and an AppearancePresenter. The
 * five text rows show string values read from observable fields of the view model, and the back
 * icon and three row layouts pass clicks to the presenter. Setters, observable change callbacks
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, then redoes just the reads and view updates they mark. Instances come
 * from the static inflate and bind methods, which end at DataBindingUtil or the constructor.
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

import com.talvidor.finance.R;
import com.talvidor.finance.settings.appearance.AppearancePresenter;
import com.talvidor.finance.settings.appearance.AppearanceViewModel;
import com.talvidor.finance.views.TintableImageView;

public class AppearanceBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression, here slots 10 to 12; the other slots are found through the tags the data binding
     * layout processor writes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar_title, 10);
        sViewsWithIds.put(R.id.layout_theme, 11);
        sViewsWithIds.put(R.id.layout_fontsize, 12);
    }
    // views
    public final TextView actionBarTitle;
    public final TintableImageView backIcon;
    public final LinearLayout fontSizeLayout;
    public final LinearLayout row1Layout;
    public final LinearLayout row2Layout;
    public final LinearLayout row3Layout;
    public final LinearLayout themeLayout;
    private final LinearLayout rootLayout;
    private final TextView row1Value;
    private final TextView row2Value;
    private final TextView row3Value;
    private final TextView row4Value;
    private final TextView row5Value;
    // variables
    private ItemClickListener clickListener;
    private AppearanceViewModel texts;
    private AppearancePresenter item;
    /**
     * Bit set of pending work: 0x1 to 0x10 mark a change in observable slots 0 to 4, 0x20 a new
     * presenter, 0x40 a new view model and 0x80 a full rebind. Starting at -1 counts every bit as
     * dirty until invalidateAll in the constructor sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public AppearanceBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5);
        // Fills 13 slots with the layout's views; each index read below must match the layout's
        // tag or sViewsWithIds entry, or the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionBarTitle = (TextView) bindings[10];
        this.backIcon = (TintableImageView) bindings[1];
        // Bound views have their binding tag cleared once captured; the views found by id
        // (actionBarTitle, fontSizeLayout, themeLayout) keep theirs.
        this.backIcon.setTag(null);
        this.fontSizeLayout = (LinearLayout) bindings[12];
        this.row1Layout = (LinearLayout) bindings[3];
        this.row1Layout.setTag(null);
        this.row2Layout = (LinearLayout) bindings[8];
        this.row2Layout.setTag(null);
        this.row3Layout = (LinearLayout) bindings[6];
        this.row3Layout.setTag(null);
        this.themeLayout = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.row1Value = (TextView) bindings[2];
        this.row1Value.setTag(null);
        this.row2Value = (TextView) bindings[4];
        this.row2Value.setTag(null);
        this.row3Value = (TextView) bindings[5];
        this.row3Value.setTag(null);
        this.row4Value = (TextView) bindings[7];
        this.row4Value.setTag(null);
        this.row5Value = (TextView) bindings[9];
        this.row5Value.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Makes the first executeBindings fill every view, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x80 is needed, because every mask tested in executeBindings includes that
                // bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids are the ones setTexts and setItem pass to notifyPropertyChanged; any other id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 24 :
                setTexts((AppearanceViewModel) variable);
                break;
            case 42 :
                setItem((AppearancePresenter) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setItem(AppearancePresenter Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x20 is in mask 0xa0 but not 0xdf, so a new presenter only rebuilds the click
            // listeners and leaves the text rows alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public AppearancePresenter getItem() {
        return item;
    }
    public void setTexts(AppearanceViewModel Texts) {
        this.texts = Texts;
        synchronized(this) {
            // Bit 0x40 is in every text mask (0xc1 to 0xd0 and 0xdf) but not in 0xa0, so a new
            // view model rereads all five fields without touching the listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public AppearanceViewModel getTexts() {
        return texts;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 fontSize, 1
        // colorScheme, 2 summary, 3 theme and 4 nameDisplay of the current view model.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onValueChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(ObservableField<String> LabelField, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, which ObservableField sends when its whole value changes, marks slot
            // 0 (bit 0x1); returning true makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onValueChanged(ObservableField<String> ValueField, int fieldId) {
        switch (fieldId) {
            // Slot 1, bit 0x2, handled the same way.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDescriptionChanged(ObservableField<String> DescriptionField, int fieldId) {
        switch (fieldId) {
            // Slot 2, bit 0x4.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<String> HintField, int fieldId) {
        switch (fieldId) {
            // Slot 3, bit 0x8.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> SubtitleField, int fieldId) {
        switch (fieldId) {
            // Slot 4, bit 0x10.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the view updates sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textsNameDisplayValue = null;
        java.lang.String textsPrivacyPolicyValue = null;
        java.lang.String textsFontSizeValue = null;
        com.talvidor.finance.settings.appearance.AppearancePresenter item = this.item;
        com.talvidor.finance.settings.appearance.AppearanceViewModel texts = this.texts;
        java.lang.String textsThemeValue = null;
        ObservableField<java.lang.String> textsFontSize = null;
        ObservableField<java.lang.String> textsColorScheme = null;
        ObservableField<java.lang.String> textsPrivacyPolicy = null;
        ObservableField<java.lang.String> textsTheme = null;
        ObservableField<java.lang.String> textsNameDisplay = null;
        ItemClickListener itemClickAndroidViewViewOnClickListener = null;
        java.lang.String textsColorSchemeValue = null;

        // Mask 0xa0 means a presenter change or a full rebind. With a null presenter the listener
        // stays null, and the setOnClickListener calls below remove any old listener.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (item != null) {
                    // read item::onClick
                    if (this.clickListener == null) {
                        // One ItemClickListener is created on first need and reused; bind only
                        // swaps its presenter.
                        this.clickListener = new ItemClickListener();
                    }
                    itemClickAndroidViewViewOnClickListener = this.clickListener.bind(item);
                }
        }
        // 0xdf covers every bit except 0x20, so a change of presenter alone skips all text work.
        if ((dirtyFlags & 0xdfL) != 0) {

                // 0xc1 means full rebind, new view model or a change inside slot 0. Example: after
                // only fontSize changed, dirtyFlags is 0x1, so only this block and the row3Value
                // update run.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (texts != null) {
                            // read texts.fontSize
                            textsFontSize = texts.fontSize;
                        }
                        // Called even when the field is null, so the previously observed field is
                        // released when the view model is replaced or cleared.
                        updateRegistration(0, textsFontSize);

                        // With no view model or no field, the value stays null and the row is
                        // given null text.
                        if (textsFontSize != null) {
                            // read texts.fontSize.value
                            textsFontSizeValue = textsFontSize.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (texts != null) {
                            // read texts.colorScheme
                            textsColorScheme = texts.colorScheme;
                        }
                        updateRegistration(1, textsColorScheme);

                        if (textsColorScheme != null) {
                            // read texts.colorScheme.value
                            textsColorSchemeValue = textsColorScheme.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (texts != null) {
                            // read texts.summary
                            textsPrivacyPolicy = texts.summary;
                        }
                        updateRegistration(2, textsPrivacyPolicy);

                        if (textsPrivacyPolicy != null) {
                            // read texts.summary.value
                            textsPrivacyPolicyValue = textsPrivacyPolicy.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (texts != null) {
                            // read texts.theme
                            textsTheme = texts.theme;
                        }
                        updateRegistration(3, textsTheme);

                        if (textsTheme != null) {
                            // read texts.theme.value
                            textsThemeValue = textsTheme.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (texts != null) {
                            // read texts.nameDisplay
                            textsNameDisplay = texts.nameDisplay;
                        }
                        updateRegistration(4, textsNameDisplay);

                        if (textsNameDisplay != null) {
                            // read texts.nameDisplay.value
                            textsNameDisplayValue = textsNameDisplay.get();
                        }
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // All four clickable views get the same listener, so the presenter's only way to tell
            // them apart is the View passed to onClick.
            this.backIcon.setOnClickListener(itemClickAndroidViewViewOnClickListener);
            this.row1Layout.setOnClickListener(itemClickAndroidViewViewOnClickListener);
            this.row2Layout.setOnClickListener(itemClickAndroidViewViewOnClickListener);
            this.row3Layout.setOnClickListener(itemClickAndroidViewViewOnClickListener);
        }
        // Each setText runs under the same mask as the read that produced its value, so a row
        // whose bits are clear keeps its current text rather than being set to null.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.row1Value, textsColorSchemeValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.row2Value, textsThemeValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.row3Value, textsFontSizeValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.row4Value, textsNameDisplayValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.row5Value, textsPrivacyPolicyValue);
        }
    }
    /**
     * The variants without a component use DataBindingUtil's default component.
     */
    public static AppearanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AppearanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AppearanceBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_appearance, root, attachToRoot, bindingComponent);
    }
    public static AppearanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AppearanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_appearance, null, false), bindingComponent);
    }
    public static AppearanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AppearanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the layout root carries this tag; any other view, including one with no tag, is
        // rejected before the constructor casts its children.
        if (!"layout/fragment_appearance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppearanceBinding(bindingComponent, view);
    }
    /**
     * Holds the presenter behind the one click listener shared by the clickable views.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private AppearancePresenter value;
        public ItemClickListener bind(AppearancePresenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings remove the views' listeners
            // instead of installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
