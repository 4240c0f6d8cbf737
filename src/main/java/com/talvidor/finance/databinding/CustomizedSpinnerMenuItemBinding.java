package com.talvidor.finance.databinding;

import android.databinding.a.ar;
import android.databinding.an;
import android.databinding.j;
import android.databinding.k;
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

/**
 * Binds a spinner menu row: title, subtitle and the title's theme all come from one SpinnerItem.
 */
public class CustomizedSpinnerMenuItemBinding extends an
 {

    private static final an.b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final TextView subtitleText;

    private final TextView titleText;

    private final LinearLayout rootLayout;

    private SpinnerItem selection;

    /**
     * -1 marks everything dirty; f() then sets 0x2, the full-rebind bit, which the 0x3 mask still
     * matches.
     */
    private long dirtyFlags = -1L;

    public CustomizedSpinnerMenuItemBinding(j bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        a(root);
        f();
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        j();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 maps to the selection item here, not to a category as in other bindings.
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
            dirtyFlags |= 0x1L;
        }
        a(24);
        super.j();
    }
    public SpinnerItem getSelection() {
        return selection;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so change callbacks from other objects are always
        // rejected.
        return false;
    }

    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpinnerItem selection = this.selection;

        java.lang.String selectionSubtitle = null;
        SpinnerPopup.SpinnerTheme selectionTheme = null;
        java.lang.String selectionTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null selection, both texts are set to null and the theme is applied as
                // null.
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

            ar.a(this.titleText, selectionTitle);
            // The theme is applied after the title text is set, on every pass that rebinds the
            // row.
            SpinnerBindingAdapters.applyTheme(this.titleText, selectionTheme);
            ar.a(this.subtitleText, selectionSubtitle);
        }
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, k.a());
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, j bindingComponent) {
        return (CustomizedSpinnerMenuItemBinding)k.a(inflater, R.layout.customized_spinner_menu_item, root, attachToRoot, bindingComponent);
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, k.a());
    }
    public static CustomizedSpinnerMenuItemBinding inflate(LayoutInflater inflater, j bindingComponent) {
        return bind(inflater.inflate(R.layout.customized_spinner_menu_item, null, false), bindingComponent);
    }
    public static CustomizedSpinnerMenuItemBinding bind(View view) {
        return bind(view, k.a());
    }
    public static CustomizedSpinnerMenuItemBinding bind(View view, j bindingComponent) {
        if (!"layout/customized_spinner_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizedSpinnerMenuItemBinding(bindingComponent, view);
    }
}
