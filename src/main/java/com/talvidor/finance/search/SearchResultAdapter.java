/*
 * RecyclerView adapter that shows one row per search result category. Each row is inflated from
 * search_result_category and bound through data binding to its SearchCategory and a shared
 * ShowMoreClickListener. The static binding adapter attaches the adapter on the first binding, and
 * on later bindings swaps in the new category list and refreshes every row.
 */
package com.talvidor.finance.search;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SearchResultCategoryBinding;
import com.talvidor.finance.search.popup.CategoryLoader;
import com.talvidor.finance.search.result.SearchCategory;
import com.talvidor.finance.search.result.ShowMoreClickListener;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {
    private ArrayList<SearchCategory> results;
    /**
     * A single listener wraps the CategoryLoader passed to the constructor and is shared by all
     * rows.
     */
    private ShowMoreClickListener dataProvider;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createCategoryHolder.
        bindCategoryHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The view type is ignored; every row uses the same layout.
        return createCategoryHolder(viewGroup, type);
    }

    public SearchResultAdapter(ArrayList<SearchCategory> results, CategoryLoader adapter) {
        this.results = results;
        dataProvider = new ShowMoreClickListener(adapter);
    }

    public void setResults(ArrayList<SearchCategory> newResults) {
        // Replaces only the list reference; the caller must then notify the adapter, as
        // bindResultCategories does.
        results = newResults;
    }

    public DataBindingViewHolder<SearchResultCategoryBinding> createCategoryHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_result_category, parent, false));
    }

    public void bindCategoryHolder(DataBindingViewHolder<SearchResultCategoryBinding> holder, int position) {
        SearchCategory category = results.get(position);
        holder.getBinding().setSection(category);
        holder.getBinding().setItem(dataProvider);
        holder.getBinding().container.setTag(category);
        // Applies the bound values at once instead of on the next frame, so a recycled row never
        // shows its previous category.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Runs for a RecyclerView whose layout sets both attributes. The first call installs a
     * vertical LinearLayoutManager and a new adapter; later calls reuse that adapter, so the
     * CategoryLoader from the first call stays in effect.
     */
    @BindingAdapter(
            value = {"setupResultCategoryRecyclerview", "moreDataProvider"}
    )
    public static void bindResultCategories(RecyclerView view, ArrayList<SearchCategory> categories, CategoryLoader adapter) {
        if (view.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(layoutManager);
            view.setAdapter(new SearchResultAdapter(categories, adapter));
        } else {
            ((SearchResultAdapter) view.getAdapter()).setResults(categories);
            view.getAdapter().notifyDataSetChanged();
        }
    }
}
