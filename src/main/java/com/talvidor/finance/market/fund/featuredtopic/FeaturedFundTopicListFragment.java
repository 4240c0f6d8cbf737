/*
 * Lists featured fund topics one page at a time. onCreateView builds a vertical RecyclerView over
 * topicList and starts the first load, and PageScrollListener then sets page and reloads as the
 * user scrolls. Each load goes through SecuritiesAppApi with a TopicListRequestListener, which
 * fills topicList and refreshes the view. A click on the back view posts a pop request on the
 * EventBus.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;

public class FeaturedFundTopicListFragment extends BaseFragment
        implements View.OnClickListener, TickerItemCallback {

    RecyclerView recyclerView;

    /**
     * Shared by reference with FeaturedTopicAdapter, so the response listener changes rows by
     * editing this list.
     */
    ObservableArrayList<FeaturedFundTopic> topicList = new ObservableArrayList<>();

    /**
     * Call in flight, or null; loadTopics cancels it before starting another, so only the latest
     * page request is kept.
     */
    retrofit2.Call request = null;

    /**
     * Page index sent with the next request; starts at 0 and is overwritten by PageScrollListener.
     */
    int page = 0;

    public static FeaturedFundTopicListFragment newInstance() {
        return new FeaturedFundTopicListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_featured_fund_topic_list, container, false);
        view.findViewById(R.id.back_id).setOnClickListener(this);
        // Assigned before loadTopics so the response listener finds a view to refresh.
        recyclerView = (RecyclerView) view.findViewById(R.id.featured_fund_topic_list_recyclerview);
        recyclerView.setOnScrollListener(new PageScrollListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new FeaturedTopicAdapter(topicList));
        loadTopics();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        }
    }

    @Override
    public void onItemSelected(TickerItem ticker) {

    }

    final void loadTopics() {
        // Cancels a request that is still running before starting a new one
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        request = SecuritiesAppApi.getFeaturedFundTopicList(page, 20,  new TopicListRequestListener(this));
    }
}
