/*
 * Shows a list of NewsItem objects as news cards in a RecyclerView. The binding adapter either
 * reuses the adapter already on the view and swaps in the new list, or installs a vertical layout
 * manager and a fresh adapter. Each row binds its item and one shared click listener.
 */
package com.talvidor.finance.market.common.news;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.NewsCardItemBinding;
import com.talvidor.finance.networkapi.beans.NewsItem;

/**
 * News cards of a market tab. The binding calls bindNewsItems again whenever the list grows, so
 * the rows follow the list that the tab pages in.
 */
public class NewsListAdapter extends RecyclerView.Adapter<DataBindingViewHolder<NewsCardItemBinding>> {

    /**
     * The listener has no fields, so one instance serves every row.
     */
    private final NewsItemClickListener clickListener = new NewsItemClickListener();
    private ObservableArrayList<NewsItem> newsItems;

    public NewsListAdapter(ObservableArrayList<NewsItem> newsItems) {
        this.newsItems = newsItems;
    }

    @BindingAdapter("bindNewsItems")
    public static void bindNewsItems(RecyclerView recyclerView, ObservableArrayList<NewsItem> newsItems) {
        // The existing adapter and layout manager are kept. Since it is not known which rows
        // changed, the whole list is redrawn.
        if (recyclerView.getAdapter() instanceof NewsListAdapter) {
            ((NewsListAdapter) recyclerView.getAdapter()).newsItems = newsItems;
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new NewsListAdapter(newsItems));
        }
    }

    @Override
    public DataBindingViewHolder<NewsCardItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_common_news_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<NewsCardItemBinding> holder, int position) {
        NewsItem newsItem = newsItems.get(position);
        NewsCardItemBinding binding = holder.getBinding();
        binding.setNewsItem(newsItem);
        binding.setViewModel(clickListener);
        // The click lands on the content layout, which hands its tag to the listener.
        binding.contentLayout.setTag(newsItem);
        // Runs the pending bindings now, so the row holds its content before it is measured rather
        // than one frame later.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return newsItems == null ? 0 : newsItems.size();
    }
}
