/*
 * Wraps the passcode-setting layout in typed view fields for the data binding library. The static
 * id table gives each view with an id a slot in the array that mapBindings fills, and the
 * constructor casts every slot into its field, with slot 0 being the root. The layout has no
 * variables and no observed fields, so setVariable and onFieldChange accept nothing and
 * executeBindings only clears the dirty flag. The inflate and bind factories all end in the
 * constructor, after bind has checked the root view's layout tag.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.talvidor.finance.R;

public class ActivityPasswordlockSetBinding extends android.databinding.ViewDataBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its slot in the bindings array; the constructor must read
     * the same slot, e.g. R.id.button1 maps to 8 and is cast from bindings[8].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_id, 1);
        sViewsWithIds.put(R.id.action_bar_title, 2);
        sViewsWithIds.put(R.id.AppUnlockLinearLayout1, 3);
        sViewsWithIds.put(R.id.passcode_logo, 4);
        sViewsWithIds.put(R.id.passcodelock_prompt, 5);
        sViewsWithIds.put(R.id.pin_code_round_view, 6);
        sViewsWithIds.put(R.id.tableLayout1, 7);
        sViewsWithIds.put(R.id.button1, 8);
        sViewsWithIds.put(R.id.button2, 9);
        sViewsWithIds.put(R.id.button3, 10);
        sViewsWithIds.put(R.id.button4, 11);
        sViewsWithIds.put(R.id.button5, 12);
        sViewsWithIds.put(R.id.button6, 13);
        sViewsWithIds.put(R.id.button7, 14);
        sViewsWithIds.put(R.id.button8, 15);
        sViewsWithIds.put(R.id.button9, 16);
        sViewsWithIds.put(R.id.button_none, 17);
        sViewsWithIds.put(R.id.button0, 18);
        sViewsWithIds.put(R.id.button_erase, 19);
        sViewsWithIds.put(R.id.image_fingerprint, 20);
    }
    // views
    public final android.widget.LinearLayout appUnlockLayout;
    public final android.widget.TextView actionBarTitle;
    public final com.talvidor.finance.views.TintableImageView backButton;
    public final android.widget.Button button0;
    public final android.widget.Button button1;
    public final android.widget.Button button2;
    public final android.widget.Button button3;
    public final android.widget.Button button4;
    public final android.widget.Button button5;
    public final android.widget.Button button6;
    public final android.widget.Button button7;
    public final android.widget.Button button8;
    public final android.widget.Button button9;
    public final android.widget.ImageView eraseButton;
    public final android.widget.Button noneButton;
    public final android.widget.ImageView fingerprintImage;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView passcodeLogo;
    public final android.widget.TextView passcodePrompt;
    public final org.wordpress.passcodelock.view.PinCodeRoundView pinCodeRoundView;
    public final android.widget.TableLayout tableLayout;

    public ActivityPasswordlockSetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields this binding listens to; there are none.
        super(bindingComponent, root, 0);
        // 21 slots: the root at index 0 plus the twenty id'd views at 1 to 20, so the count must
        // stay above the largest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.appUnlockLayout = (android.widget.LinearLayout) bindings[3];
        this.actionBarTitle = (android.widget.TextView) bindings[2];
        this.backButton = (com.talvidor.finance.views.TintableImageView) bindings[1];
        this.button0 = (android.widget.Button) bindings[18];
        this.button1 = (android.widget.Button) bindings[8];
        this.button2 = (android.widget.Button) bindings[9];
        this.button3 = (android.widget.Button) bindings[10];
        this.button4 = (android.widget.Button) bindings[11];
        this.button5 = (android.widget.Button) bindings[12];
        this.button6 = (android.widget.Button) bindings[13];
        this.button7 = (android.widget.Button) bindings[14];
        this.button8 = (android.widget.Button) bindings[15];
        this.button9 = (android.widget.Button) bindings[16];
        this.eraseButton = (android.widget.ImageView) bindings[19];
        this.noneButton = (android.widget.Button) bindings[17];
        this.fingerprintImage = (android.widget.ImageView) bindings[20];
        // Slot 0 is the root view itself; its layout tag, already checked by bind(), is cleared
        // once mapping is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passcodeLogo = (android.widget.ImageView) bindings[4];
        this.passcodePrompt = (android.widget.TextView) bindings[5];
        this.pinCodeRoundView = (org.wordpress.passcodelock.view.PinCodeRoundView) bindings[6];
        this.tableLayout = (android.widget.TableLayout) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout, since there are no variables to track
                // separately.
                dirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports whether a rebind is still pending, checked under the same lock that executeBindings() uses
            // to clear the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in the layout, every id falls through to false, telling the caller the
        // value was not taken.
        switch(variableId) {
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; with nothing to bind, this pass only makes
        // hasPendingBindings report false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public static ActivityPasswordlockSetBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPasswordlockSetBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPasswordlockSetBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.activity_passwordlock_set, root, attachToRoot, bindingComponent);
    }

    public static ActivityPasswordlockSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPasswordlockSetBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then routes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.activity_passwordlock_set, null, false), bindingComponent);
    }

    public static ActivityPasswordlockSetBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPasswordlockSetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check and throws the
        // RuntimeException rather than a NullPointerException.
        if (!"layout/activity_passwordlock_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPasswordlockSetBinding(bindingComponent, view);
    }
}
