/*
 * Binds one category row: a name text and a grid of selectable items taken from an ItemGroup, with
 * an ItemSelectListener handed to the grid. The two variable setters, and change events from the
 * group's observable item list, OR bits into a shared dirty mask under the object lock and then
 * request a rebind. executeBindings() takes and clears that mask and updates only the views whose
 * bits are set. On each pass it also moves the list listener to whatever item list the current
 * category holds. Instances come from the static inflate and bind factories, which all end in the
 * constructor.
 */
package com.talvidor.finance.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.selection.ItemGroup;
import com.talvidor.finance.utils.customize.CustomizeGridAdapter;
import com.talvidor.finance.utils.customize.CustomizeItem;
import com.talvidor.finance.utils.customize.ItemSelectListener;

public class CustomizeCategorySelectionItemBinding extends ViewDataBinding
 {

    /**
     * With no included layouts and no id-only views, mapBindings() finds all three views by their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Public so callers can reach the grid directly; it is filled from bindings[2] in the
     * constructor.
     */
    public final RecyclerView recyclerView;

    private final LinearLayout categoryLayout;

    private final TextView nameText;

    private ItemSelectListener selection;

    private ItemGroup category;

    /**
     * Starts at -1 so every bit is dirty until the first reset; invalidateAll() narrows it to the single
     * "rebind all" bit 0x8.
     */
    private long dirtyFlags = -1L;

    public CustomizeCategorySelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; slot 0 holds the category's item list,
        // registered in executeBindings().
        super(bindingComponent, root, 1);
        // Indices 0 to 2 follow the tag order of the layout; each view's tag is cleared after its
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.categoryLayout = (LinearLayout) bindings[0];
        this.categoryLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the bit above the three field bits (items 0x1, selection 0x2, category 0x4),
            // so the 0xf checks in executeBindings() match it and the 0xc check does too.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the leftovers from the -1 start before the
            // first executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        switch (variableId) {
            case 3 :
                setSelection((ItemSelectListener) variable);
                break;
            case 24 :
                setCategory((ItemGroup) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(ItemSelectListener Selection) {
        this.selection = Selection;
        synchronized (this) {
            // Bit 0x2 alone passes only the 0xf mask, so a new listener rebinds the grid but
            // leaves the name text alone.
            dirtyFlags |= 0x2L;
        }
        // The id 3 passed here must match the case in setVariable(int, Object) that routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemSelectListener getSelection() {
        return selection;
    }

    public void setCategory(ItemGroup Category) {
        this.category = Category;
        synchronized (this) {
            // Bit 0x4 passes both the 0xf and 0xc masks, so a new category refreshes the name, its
            // visibility and the grid.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public ItemGroup getCategory() {
        return category;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryItems((ObservableArrayList<CustomizeItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryItems(ObservableArrayList<CustomizeItem> CategoryItems, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside one lock keeps any bits set by another thread during
        // the view updates for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when the name block is skipped, but the views that use them are
        // skipped in that case too.
        int categoryNameVisibility = 0;
        java.lang.String categoryName = null;

        ItemSelectListener selection = this.selection;
        ItemGroup category = this.category;

        ObservableArrayList<CustomizeItem> categoryItems = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a null category, or one whose name is "", gives isEmpty true and the text
            // view becomes GONE; a name of "Bills" gives VISIBLE.
            if ((dirtyFlags & 0xcL) != 0) {
                // read category
                 {
                    // read category.name
                        categoryName = (category != null) ? category.name : null;
                    // read TextUtils.isEmpty(category.name)
                    boolean categoryNameEmpty = TextUtils.isEmpty(categoryName);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(categoryNameEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read TextUtils.isEmpty(category.name) ? View.GONE : View.VISIBLE
                        categoryNameVisibility = categoryNameEmpty ? View.GONE : View.VISIBLE;
                }
            }
                // read category.items
                categoryItems = (category != null) ? category.items : null;
            // This runs on any dirty bit and moves the slot-0 listener to the current item list,
            // or unregisters it when the list is null, so later list changes reach
            // onChangeCategoryItems().
            updateRegistration(0, categoryItems);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a list change sets only 0x1, so the grid is rebound with the same list and
            // listener while the name block below is skipped.
            CustomizeGridAdapter.bindGrid(this.recyclerView, categoryItems, false, selection);
        }
        // This runs only for a new category or a full invalidation, the cases in which
        // categoryName and its visibility were computed above.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, categoryName);
            this.nameText.setVisibility(categoryNameVisibility);
        }
    }
    public static CustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding class registered for this layout, which is why the
        // cast matches.
        return (CustomizeCategorySelectionItemBinding)DataBindingUtil.inflate(inflater, R.layout.customize_category_selection_item, root, attachToRoot, bindingComponent);
    }
    public static CustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategorySelectionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then passes the root
        // through the tag check in bind().
        return bind(inflater.inflate(R.layout.customize_category_selection_item, null, false), bindingComponent);
    }
    public static CustomizeCategorySelectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategorySelectionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, or one with no tag, throws
        // before construction.
        if (!"layout/customize_category_selection_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizeCategorySelectionItemBinding(bindingComponent, view);
    }
}
