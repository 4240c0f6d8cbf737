/*
 * Binds the category selection screen. The title and the category list come from a CategoryModel,
 * and the back icon's click is forwarded to a BackClickListener. Each setter ORs its own dirty
 * bit, 1 for the listener or 2 for the model, and requests a rebind; bit 4 marks a full rebind.
 * executeBindings rewrites the click handler for bits 1 or 4 and the title and list for bits 2 or
 * 4, so changing one variable leaves the other's views alone. No observable fields are registered,
 * so this binding does not react to changes made inside the model after it is set.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.settings.b.BackClickListener;
import com.talvidor.finance.settings.b.CategoryAdapter;
import com.talvidor.finance.settings.b.CategoryGroup;
import com.talvidor.finance.settings.b.CategoryModel;
import com.talvidor.finance.views.TintableImageView;

import java.util.ArrayList;

public class SettingCustomizeCategorySelectionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two views that executeBindings never writes to binding slots 4 and 5, so
     * mapBindings finds them by id; their tags are not cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_action_bar, 4);
        sViewsWithIds.put(R.id.aleady_choosed, 5);
    }

    public final TextView alreadyChosen;
    public final TintableImageView backView;
    public final RecyclerView recyclerView;
    private final LinearLayout layout;
    private final TextView title;
    public final LinearLayout stockActionBar;
    private BackClickListener category;
    private CategoryModel selection;

    private long mDirtyFlags = -1L;
    /**
     * Built on first need and then reused on every rebind; it holds the current BackClickListener.
     */
    private CategoryClickListener categoryClickListener;

    public SettingCustomizeCategorySelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alreadyChosen = ((TextView) bindings[5]);
        this.backView = ((TintableImageView) bindings[1]);
        this.backView.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[3]);
        this.recyclerView.setTag(null);
        this.layout = ((LinearLayout) bindings[0]);
        this.layout.setTag(null);
        this.title = ((TextView) bindings[2]);
        this.title.setTag(null);
        this.stockActionBar = ((LinearLayout) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks 5 and 6, so a full invalidation rewrites the click
            // handler, the title and the list.
            mDirtyFlags = 4L;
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
        // variable ids come from the generated BR class
        boolean variableSet = true;
        // Id 24 sets the model and id 42 the back listener; an unmatched id returns false.
        switch (variableId) {
            case 24:
                setSelection(((CategoryModel) variable));
                break;
            case 42:
                setCategory(((BackClickListener) variable));
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null listener is allowed; the next pass then sets the back view's click listener to null.
     */
    public void setCategory( BackClickListener category) {
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public BackClickListener getCategory() {
        return category;
    }
    /**
     * Bit 2 reaches only the title and list; the back click handler is left as it was.
     */
    public void setSelection( CategoryModel selection) {
        this.selection = selection;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CategoryModel getSelection() {
        return selection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BackClickListener category = this.category;
        CategoryModel selection = this.selection;
        String nameSelection = null;
        CategoryClickListener categoryOnClickBackViewAndroidViewViewOnClickListener = null;
        ArrayList<CategoryGroup> categoriesSelection = null;

        // Example: after only setSelection, dirtyFlags is 2. Since 2 & 6 is non-zero, name and
        // categories are read, while 2 & 5 is zero, so the click listener is not touched.
        if ((dirtyFlags & 6L) != 0) {
                if(selection != null) {
                    // read selection.name
                    nameSelection = selection.name;
                    // read selection.categories
                    categoriesSelection = selection.categories;
                }
        }

        if ((dirtyFlags & 5L) != 0) {


                    if(category != null) {

                                // Created once; withCategory swaps the new listener into the same
                                // instance instead of allocating one per rebind.
                                if (categoryClickListener == null) {
                                    categoryClickListener = new CategoryClickListener();
                                }
                        categoryOnClickBackViewAndroidViewViewOnClickListener = categoryClickListener.withCategory(category);
                    }
        }
        if ((dirtyFlags & 5L) != 0) {
            // When category is null the local stays null, so any earlier click handler is removed.
            this.backView.setOnClickListener(categoryOnClickBackViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            // Passes both the category list and the whole model; with a null model both arguments
            // are null and the title is set to null.
            CategoryAdapter.bindCategories(this.recyclerView, categoriesSelection, selection);
            TextViewBindingAdapter.setText(this.title, nameSelection);
        }
    }


    public static SettingCustomizeCategorySelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategorySelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingCustomizeCategorySelectionBinding)DataBindingUtil.inflate(inflater, R.layout.setting_customize_category_selection, root, attachToRoot, bindingComponent);
    }

    public static SettingCustomizeCategorySelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategorySelectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag is checked first.
        return bind(inflater.inflate(R.layout.setting_customize_category_selection, null, false), bindingComponent);
    }

    public static SettingCustomizeCategorySelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingCustomizeCategorySelectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; anything else throws.
        if (!"layout/setting_customize_category_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingCustomizeCategorySelectionBinding(bindingComponent, view);
    }
    public static class CategoryClickListener implements View.OnClickListener {
        private BackClickListener category;

        /**
         * Stores the listener even when it is null, but then returns null, so a null listener
         * yields no click handler.
         */
        public CategoryClickListener withCategory( BackClickListener category) {
            this.category = category;
            return category == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view unchanged; executeBindings installs this object only
            // after withCategory returned it for a non-null listener.
            this.category.onClick(view);
        }
    }

}
