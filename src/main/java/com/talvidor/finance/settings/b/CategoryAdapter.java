/*
 * A vertical RecyclerView adapter with one row per CategoryGroup, and each row is data-bound to
 * its group and the shared CategoryModel. The static binding adapter creates the adapter on a
 * RecyclerView's first bind. On later binds it swaps in the new list and model and redraws every
 * row, so the layout's binding expressions drive all updates.
 */
package com.talvidor.finance.settings.b;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SettingCustomizeCategorySelectionItemBinding;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private String tag = "GridTickerRecyclerViewAdapter";
    private ArrayList<CategoryGroup> categories;
    private CategoryModel model;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public CategoryAdapter(ArrayList<CategoryGroup> categories, CategoryModel model) {
        this.categories = categories;
        this.model = model;
    }

    /**
     * This only replaces the references. The caller must notify the adapter afterwards, as
     * bindCategories does.
     */
    public void updateData(ArrayList<CategoryGroup> categories, CategoryModel model) {
        this.categories = categories;
        this.model = model;
    }

    public DataBindingViewHolder<SettingCustomizeCategorySelectionItemBinding> newViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<SettingCustomizeCategorySelectionItemBinding>(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_customize_category_selection_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<SettingCustomizeCategorySelectionItemBinding> holder, int position) {
        CategoryGroup category = categories.get(position);
        holder.getBinding().setSelection(model);
        holder.getBinding().setItem(category);
        // The group is kept as the row's tag, so the view can be traced back to the group it
        // shows.
        holder.getBinding().getRoot().setTag(category);
        holder.getBinding().getRoot().setOnClickListener(this);
        // Binding immediately, not on the next frame, gives the row its content before
        // RecyclerView measures it.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * This runs for every RecyclerView whose layout sets both attributes. An existing adapter is
     * reused, so a rebind keeps its views and scroll position.
     */
    @BindingAdapter(value = {"init_selection_recyclerview_setting", "root_model"})
    public static void bindCategories(RecyclerView view, ArrayList<CategoryGroup> categories, CategoryModel model) {
        if (view.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(layoutManager);
            view.setAdapter(new CategoryAdapter(categories, model));
            // No view type is overridden, so every row shares type 0. This lets up to 500
            // scrolled-off rows be kept for reuse instead of being inflated again.
            view.getRecycledViewPool().setMaxRecycledViews(view.getAdapter().getItemViewType(0), 500);
        } else {
            ((CategoryAdapter) view.getAdapter()).updateData(categories, model);
            ((CategoryAdapter) view.getAdapter()).notifyDataSetChanged();
        }
    }
}
