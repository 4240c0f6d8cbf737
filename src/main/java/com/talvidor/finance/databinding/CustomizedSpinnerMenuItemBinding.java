/*
 * Binds one spinner menu row: a title text styled by the item's theme and a subtitle text, both
 * read from a single SpinnerItem. setSelection() stores the item, sets bit 0x1 under the lock and
 * requests a rebind, and invalidateAll() sets bit 0x2. When either bit is set, executeBindings()
 * takes and clears the mask, reads title, subtitle and theme from the item and writes them to the
 * two text views. No observable fields are watched, so edits to the item's fields are picked up
 * only when another setSelection() or invalidateAll() marks the row dirty.
 */
package com.talvidor.finance.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.spinner.SpinnerBindingAdapters;
import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

public class CustomizedSpinnerMenuItemBinding extends ViewDataBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final TextView subtitleText;

    private final TextView titleText;

    private final LinearLayout rootLayout;

    private SpinnerItem selection;

    /**
     * -1 marks everything dirty; invalidateAll() then sets 0x2, the full-rebind bit, which the 0x3 mask still
     * matches.
     */
    private long dirtyFlags = -1L;

    public CustomizedSpinnerMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 0 observed local fields, matching onFieldChange(), which always returns false.
        super(bindingComponent, root, 0);
        // Indices follow the layout's tag order: 0 is the root layout, 1 the title and 2 the
        // subtitle; each tag is cleared after its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 maps to a SpinnerItem here; a value of another type fails the cast with a
            // ClassCastException.
            case 24 :
                setSelection((SpinnerItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(SpinnerItem Selection) {
        this.selection = Selection;
        synchronized (this) {
            // Bit 0x1 falls in the 0x3 mask, the only mask executeBindings() checks, so any new
            // item redraws both texts and the theme.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public SpinnerItem getSelection() {
        return selection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so field-change events never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpinnerItem selection = this.selection;

        java.lang.String selectionSubtitle = null;
        SpinnerPopup.SpinnerTheme selectionTheme = null;
        java.lang.String selectionTitle = null;

        // With a null selection the three locals stay null, so both texts are set to null and
        // applyTheme receives a null theme.
        if ((dirtyFlags & 0x3L) != 0) {



                if (selection != null) {
                    // read selection.subtitle
                    selectionSubtitle = selection.subtitle;
                    // read selection.theme
                    selectionTheme = selection.theme;
                    // read selection.title
                    selectionTitle = selection.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title gets its text and then its theme; the subtitle gets text only.
            TextViewBindingAdapter.setText(this.titleText, selectionTitle);
            SpinnerBindingAdapters.applyTheme(this.titleText, selectionTheme);
            TextViewBindingAdapter.setText(this.subtitleText, selectionSubtitle);
        }
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CustomizedSpinnerMenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.customized_spinner_menu_item, root, attachToRoot, bindingComponent);
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.customized_spinner_menu_item, null, false), bindingComponent);
    }
    public static CustomizedSpinnerMenuItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizedSpinnerMenuItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view throws before a binding is
        // built.
        if (!"layout/customized_spinner_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizedSpinnerMenuItemBinding(bindingComponent, view);
    }
}
