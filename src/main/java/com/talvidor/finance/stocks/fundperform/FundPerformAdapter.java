/*
 * Shows FundPerform rows in a RecyclerView. Each row is bound through data binding, and its
 * appliesText view is then set directly from ChangeFormatter. The setupPerformView layout
 * attribute calls bindItems, which attaches the adapter and layout manager on the first call and
 * afterwards swaps the list and refreshes.
 */
package com.talvidor.finance.stocks.fundperform;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundPerformAchievementBinding;
import com.talvidor.finance.databinding.FundRankingItemBinding;
import com.talvidor.finance.networkapi.beans.FundPerform;
import com.talvidor.finance.utils.ChangeFormatter;

import java.util.ArrayList;

public class FundPerformAdapter extends RecyclerView.Adapter {

    private FundRankingItemBinding binding;
    /**
     * Null is tolerated: getItemCount then reports 0.
     */
    private ArrayList<FundPerform> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored because every row uses the same layout.
        return createItemHolder(parent, viewType);
    }

    public FundPerformAdapter(ArrayList<FundPerform> items) {
        this.items = items;
    }

    /**
     * Swaps the list reference only, so the caller must notify afterwards.
     */
    public void setItems(ArrayList<FundPerform> items) {
        this.items = items;
    }

    public DataBindingViewHolder<FundPerformAchievementBinding> createItemHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_perform_achievement, parent, false));
    }

    public void bindItemHolder(DataBindingViewHolder<FundPerformAchievementBinding> viewHolder, int position) {
        FundPerform fundPerform = items.get(position);
        viewHolder.getBinding().setFundPerform(fundPerform);
        // Pending bindings are flushed before appliesText is written, so these direct writes come
        // last in this pass and are not replaced by a pending binding of the same view.
        viewHolder.getBinding().executePendingBindings();

        viewHolder.getBinding().appliesText.setText(ChangeFormatter.formatChange(fundPerform.applies));
        // Both the text and its color come from the same applies value, so they stay consistent
        // for each row.
        viewHolder.getBinding().appliesText.setTextColor(ChangeFormatter.getChangeColor(fundPerform.applies));


    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @BindingAdapter("setupPerformView")
    public static void bindItems(RecyclerView recyclerView, ArrayList<FundPerform> items){
        // On the first call the RecyclerView has no adapter, so one is created with its layout
        // manager; later calls reuse it.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new FundPerformAdapter(items));
            // All rows share the default view type, so the pool holds up to 500 rows of it.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((FundPerformAdapter) recyclerView.getAdapter()).setItems(items);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
