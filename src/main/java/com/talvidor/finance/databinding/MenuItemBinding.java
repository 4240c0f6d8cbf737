/*
 * Fills one menu row from a MenuItemModel: a label text, an icon resource, and the visibility of
 * the icon and the checkbox. setMenuItem, called directly or through setVariable id 23, stores the
 * model, raises bit 0x1 and requests a rebind; invalidateAll raises 0x2. executeBindings reads all
 * four model fields in one pass and writes all four view properties whenever either bit is set.
 * Nothing here observes the model's fields, so edits inside a model already set are picked up on
 * the next rebind, such as one triggered by setMenuItem or invalidateAll.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.information.common.menu.MenuRecyclerViewAdapter;

public class MenuItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView labelText;
    // variables
    private MenuItemModel mMenuItem;

    public MenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views are found by tag in order (root 0, icon 1, label 2, checkbox 3), and each tag
        // is cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[3];
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes the read and reset one step, so a setMenuItem arriving mid-pass keeps its
        // bit for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces: no text, resource id 0, and both the icon
        // and the checkbox GONE.
        int iconViewImgResId = 0;
        int iconViewVISIBLEVISIBLEGONE = 0;
        int checkBoxVISIBLEVISIBLEGONE = 0;
        MenuItemModel menuItem = mMenuItem;
        java.lang.String menuItemMMenuItemName = null;
        boolean menuItemMIsShowCheckBox = false;
        boolean menuItemMIsShowImg = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips every read, so the defaults above are written to the views
                // unchanged.
                if (menuItem != null) {
                    // read menuItem.mIsShowImg
                    menuItemMIsShowImg = menuItem.mIsShowImg;
                    // read menuItem.mMenuItemName
                    menuItemMMenuItemName = menuItem.mMenuItemName;
                    // read menuItem.mImgResId
                    iconViewImgResId = menuItem.mImgResId;
                    // read menuItem.mIsShowCheckBox
                    menuItemMIsShowCheckBox = menuItem.mIsShowCheckBox;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(menuItemMIsShowImg) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(menuItemMIsShowCheckBox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read menuItem.mIsShowImg ? VISIBLE : GONE
                iconViewVISIBLEVISIBLEGONE = ((menuItemMIsShowImg) ? (View.VISIBLE) : (View.GONE));
                // read menuItem.mIsShowCheckBox ? VISIBLE : GONE
                checkBoxVISIBLEVISIBLEGONE = ((menuItemMIsShowCheckBox) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a model with mIsShowImg true and mIsShowCheckBox false shows the icon, hides
        // the checkbox, sets the label to mMenuItemName and hands mImgResId to setMenuItemIcon.
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkBox.setVisibility(checkBoxVISIBLEVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, menuItemMMenuItemName);
            // The resource id is passed even when the icon is about to be set GONE, so a hidden
            // icon still gets the model's image.
            MenuRecyclerViewAdapter.setMenuItemIcon(this.iconView, iconViewImgResId);
            this.iconView.setVisibility(iconViewVISIBLEVISIBLEGONE);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor relies on this bit to fill the row on its first pass before any
            // model is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 23 is handled; a non-MenuItemModel value throws ClassCastException, and
            // other ids return false.
            case 23 :
                setMenuItem((MenuItemModel) variable);
                return true;
        }
        return false;
    }

    public void setMenuItem(MenuItemModel MenuItem) {
        // The model is stored before the bit is raised, so a pass that sees 0x1 always reads this
        // model.
        this.mMenuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public MenuItemModel getMenuItem() {
        return mMenuItem;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MenuItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_menu_item, root, attachToRoot, bindingComponent);
    }
    public static MenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.information_menu_item, null, false), bindingComponent);
    }
    public static MenuItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is refused with a RuntimeException naming the tag it
        // carries.
        if (!"layout/information_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemBinding(bindingComponent, view);
    }
    public final CheckBox checkBox;
    public final ImageView iconView;
    /**
     * The initializer's -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
}
