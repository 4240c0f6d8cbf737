/*
 * Binds the update password screen to an UpdatePasswordPresenter, which is used here only as a
 * click handler. setItem marks the 0x1 bit and requests a rebind. executeBindings then wraps the
 * presenter in a reused OnClickListenerImpl and installs that one listener on six views: the back
 * text and icon, the save text and the three password icons. The three password edit fields, the
 * title and the error text are only exposed, so the caller reads and sets them.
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
import com.talvidor.finance.settings.privacysafe.updatepassword.UpdatePasswordPresenter;
import com.talvidor.finance.views.TintableImageView;

public class FragmentUpdatePasswordBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 7 to 11; slots 0 to 6 are found through layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar_title, 7);
        sViewsWithIds.put(R.id.old_password, 8);
        sViewsWithIds.put(R.id.new_password, 9);
        sViewsWithIds.put(R.id.new_password_error, 10);
        sViewsWithIds.put(R.id.new_password_confirm, 11);
    }
    public final TextView titleText;
    public final TextView backText;
    public final TintableImageView backIcon;
    public final TextView saveText;
    private final LinearLayout container;
    public final EditText newPasswordEdit;
    public final EditText confirmPasswordEdit;
    public final TintableImageView newPasswordIcon;
    public final TextView newPasswordErrorText;
    public final TintableImageView confirmPasswordIcon;
    public final EditText oldPasswordEdit;
    public final TintableImageView oldPasswordIcon;
    /**
     * Tracked by bit 0x1; bit 0x2 is set only by invalidateAll.
     */
    private UpdatePasswordPresenter mItem;
    /**
     * Kept across rebinds so a new presenter only replaces the wrapped value.
     */
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public FragmentUpdatePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // 12 slots, for indices 0 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[7];
        this.backText = (TextView) bindings[5];
        // Views located by layout tag have the tag cleared after mapping; the five views located
        // by id are left as they are.
        this.backText.setTag(null);
        this.backIcon = (TintableImageView) bindings[1];
        this.backIcon.setTag(null);
        this.saveText = (TextView) bindings[6];
        this.saveText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.newPasswordEdit = (EditText) bindings[9];
        this.confirmPasswordEdit = (EditText) bindings[11];
        this.newPasswordIcon = (TintableImageView) bindings[4];
        this.newPasswordIcon.setTag(null);
        this.newPasswordErrorText = (TextView) bindings[10];
        this.confirmPasswordIcon = (TintableImageView) bindings[3];
        this.confirmPasswordIcon.setTag(null);
        this.oldPasswordEdit = (EditText) bindings[8];
        this.oldPasswordIcon = (TintableImageView) bindings[2];
        this.oldPasswordIcon.setTag(null);
        setRootTag(root);
        // Sets 0x2, which is in the 0x3 mask, so the first pass sets the listeners even before
        // setItem is called; with no presenter they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 42 is accepted, and its value must be an UpdatePasswordPresenter or the
        // cast throws. Any other id returns false.
        if (42 == variableId) {
            setItem((UpdatePasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(UpdatePasswordPresenter Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs in 0x1 so that it adds to a pending 0x2 from invalidateAll; either bit passes
            // the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable accepts, then requests the rebind that runs
        // executeBindings.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public UpdatePasswordPresenter getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setItem that races this pass sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdatePasswordPresenter item = mItem;
        android.view.View.OnClickListener itemOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is 0x2 | 0x1. With a null item the listener stays null, so all six views below have
        // their click listeners cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item::onClick
                    itemOnClickAndroidViewViewOnClickListener = (((mItemOnClickAndroidViewViewOnClickListener == null) ? (mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnClickAndroidViewViewOnClickListener).setValue(item));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all six views; the clicked view passed to onClick is all that
            // tells them apart.
            this.backText.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.backIcon.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.saveText.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.newPasswordIcon.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.confirmPasswordIcon.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
            this.oldPasswordIcon.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by setValue before the listener is attached; onClick passes the clicked view on to
         * it.
         */
        private UpdatePasswordPresenter value;
        public OnClickListenerImpl setValue(UpdatePasswordPresenter value) {
            this.value = value;
            // Returns null for a null presenter so no listener is installed whose onClick would
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }

    public static FragmentUpdatePasswordBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePasswordBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentUpdatePasswordBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_updatepassword, root, attachToRoot, bindingComponent);
    }
    public static FragmentUpdatePasswordBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePasswordBinding inflate(final LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_updatepassword, null, false), bindingComponent);
    }
    public static FragmentUpdatePasswordBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUpdatePasswordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout; any other view throws, with the tag
        // that was found in the message.
        if (!"layout/fragment_updatepassword_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdatePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
