/*
 * Lists fund managers in a RecyclerView, with one data-bound row per ManagerBrief. All rows share
 * one ManagerLiveData, whose maxLines starts at 3, and the shared BonusClickHandler instance as
 * their click listener. Each bind also stores three things on the row's arrow view under separate
 * tags: the manager's manages data, the row binding and a new ExpandState. A click handler can
 * then reach all three from the view alone. The static binding adapter creates the adapter on
 * first use and swaps the list after that.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundBriefManagerItemBinding;
import com.talvidor.finance.networkapi.beans.ManagerBrief;

import java.util.ArrayList;

public class ManagerAdapter extends RecyclerView.Adapter {
    public ArrayList<ManagerBrief> managers = new ArrayList<>();
    /**
     * One instance is shared by every row, so changing maxLines affects all rows at once.
     */
    public ManagerLiveData managerData = new ManagerLiveData();
    public FundBriefManagerItemBinding binding;
    /**
     * Holds only the ExpandState made for the most recently bound row; each row's own state lives
     * in its arrow view tag.
     */
    public ExpandState showLessState;
    public BonusClickHandler dataHolder = BonusClickHandler.getInstance();


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder<FundBriefManagerItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public ManagerAdapter(ArrayList<ManagerBrief> data) {
        this.managers = data;
        managerData.maxLines.set(3);
    }

    public void setManagers(ArrayList<ManagerBrief> managers) {
        this.managers = managers;
    }

    public DataBindingViewHolder<FundBriefManagerItemBinding> createBindingHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fund_brief_manager_recyclerveiw_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<FundBriefManagerItemBinding> holder, int position) {
        ManagerBrief data = managers.get(position);
        // A new ExpandState on every bind, so expand state does not carry over when a row is
        // recycled for another manager.
        showLessState = new ExpandState();

        holder.getBinding().setManager(data);
        holder.getBinding().setViewModel(managerData);
        holder.getBinding().setClickListener(dataHolder);
        holder.getBinding().executePendingBindings();
        // The untagged slot holds data.manages. The keyed tags use drawable ids as keys, because
        // View.setTag(int, Object) requires a resource id as the key.
        holder.getBinding().arrowView.setTag(data.manages);
        holder.getBinding().arrowView.setTag(R.drawable.show_more, holder.getBinding());
        holder.getBinding().arrowView.setTag(R.drawable.show_less, showLessState);
    }

    @Override
    public int getItemCount() {
        return managers != null ? managers.size() : 0;
    }

    /**
     * Data binding calls this for the setupBriefManagerRecyclerView attribute. A null list is
     * stored as is and shows zero rows.
     */
    @BindingAdapter("setupBriefManagerRecyclerView")
    public static void bindManagerRecycler(RecyclerView recyclerView, ArrayList<ManagerBrief> managers) {
        Log.d("sssss", "ManagersDet:" + managers);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new ManagerAdapter(managers));
            // Type 0 is the only row type, so up to 500 unused manager rows can be kept in the
            // pool.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        }else {
            ((ManagerAdapter) recyclerView.getAdapter()).setManagers(managers);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
