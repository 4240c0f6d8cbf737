/*
 * Binds the help and feedback screen by finding an avatar container, a back button and a text view
 * in the inflated layout and exposing them as fields. It holds no bound values: the profile
 * setters keep nothing, and executeBindings only clears the dirty flag. The views' contents are
 * therefore set by whoever holds these fields. Instances come from the inflate and bind factories,
 * which end in the constructor.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.users.ProfileModel;
import com.talvidor.finance.users.ProfileViewModel;
import com.talvidor.finance.views.TintableImageView;

public class HelpFeedbackFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // The ids fill slots 1 to 3 and the root layout is slot 0, which gives the four slots
        // mapBindings is told to expect.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.profile_avatar_container, 1);
        viewIdMap.put(R.id.fragment_back, 2);
        viewIdMap.put(R.id.profile_back, 3);
    }
    // views
    public final TintableImageView backButton;
    public final FrameLayout avatarContainer;
    public final TextView profileBack;
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public HelpFeedbackFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, so onFieldChange never gets a slot to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.backButton = (TintableImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarContainer = (FrameLayout) bindings[1];
        this.profileBack = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit ever set, and it only marks that a bind pass is due.
                dirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Both profile ids return true, so a caller that sets them sees success.
            if (27 == variableId || 28 == variableId) {
                // accepted, but not stored by this binding
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Ignores its argument, so getProfile still returns null afterwards; setProfileViewModel
     * behaves the same way.
     */
    public void setProfile(ProfileModel Profile) {
    }
    public ProfileModel getProfile() {
        return null;
    }
    public void setProfileViewModel(ProfileViewModel ProfileViewModel) {
    }
    public ProfileViewModel getProfileViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every call falls through to false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bit under the lock. There are no variables to push into views, so
        // hasPendingBindings turns false after one pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static HelpFeedbackFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HelpFeedbackFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HelpFeedbackFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_help_feedback, root, attachToRoot, bindingComponent);
    }
    public static HelpFeedbackFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HelpFeedbackFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_help_feedback, null, false), bindingComponent);
    }
    public static HelpFeedbackFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HelpFeedbackFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag marks it as this layout's root; any other view throws with
        // the tag it had.
        if (!"layout/fragment_help_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HelpFeedbackFragmentBinding(bindingComponent, view);
    }
}
