/*
 * Binds featured fund topics to RecyclerView rows, each row using one data-binding layout with its
 * topic set as the binding variable. Every row uses this adapter as its click listener and carries
 * its topic in the view tag, so a tap opens FeaturedFundTopicDetailActivity for that topic.
 * bindTopics lets a layout attribute create the adapter on first use and swap the list later.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FeaturedTopicItemBinding;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;

public class FeaturedTopicAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String logTag = "NewStockRecyclerViewAdapter";

    /**
     * Backing list, read on every bind and count; setTopics replaces it without notifying by
     * itself.
     */
    private ObservableArrayList<FeaturedFundTopic> topics;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItemHolder((DataBindingViewHolder<FeaturedTopicItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FeaturedTopicAdapter(ObservableArrayList<FeaturedFundTopic> topics) {
        this.topics = topics;
    }

    @BindingAdapter(value = {"setupFundFeaturedTopicRecyclerView"})
    public static void bindTopics(RecyclerView recyclerView, ObservableArrayList<FeaturedFundTopic> topics) {
        // The first binding builds the layout manager and adapter; later bindings only swap the
        // list and redraw every row.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new FeaturedTopicAdapter(topics));
            // getItemViewType is not overridden, so position 0 reports type 0 and the pool keeps
            // up to 500 recycled rows of that one type.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((FeaturedTopicAdapter) recyclerView.getAdapter()).setTopics(topics);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setTopics(ObservableArrayList<FeaturedFundTopic> topics) {
        this.topics = topics;
    }

    public DataBindingViewHolder<FeaturedTopicItemBinding> createItemHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_fund_featured_topic_gridview_item, parent, false));
    }

    public void bindItemHolder(DataBindingViewHolder<FeaturedTopicItemBinding> holder, int position) {
        FeaturedFundTopic topic = topics.get(position);
        holder.getBinding().setFeaturedTopic(topic);
        // The tag lets the one shared onClick find which topic was tapped.
        holder.getBinding().getRoot().setTag(topic);
        holder.getBinding().getRoot().setOnClickListener(this);
        // Only the last row hides its divider; recycled rows get it back
        if(position == topics.size() - 1){
            holder.getBinding().dividerView.setVisibility(View.GONE);
        } else {
            holder.getBinding().dividerView.setVisibility(View.VISIBLE);
        }

        // Applies the bindings now rather than on the next frame, so a reused row shows its new
        // topic before layout.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public void onClick(View v) {
        FeaturedFundTopic topic = (FeaturedFundTopic)v.getTag();
        if(topic != null){
            // Id and change ratio type are passed as strings; an id of 42 becomes "42", and the
            // detail screen reads the type back as a 1-based index.
            FeaturedFundTopicDetailActivity.start(String.valueOf(topic.id), topic.name, String.valueOf(topic.changeRatioType.get()));
        }
    }
}
