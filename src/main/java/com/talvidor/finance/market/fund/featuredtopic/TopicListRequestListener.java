/*
 * Receives a page of featured topics for the list fragment, copies it into topicList and refreshes
 * the RecyclerView; either outcome clears the fragment's request.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;

import java.util.ArrayList;

class TopicListRequestListener implements RequestListener{

    final FeaturedFundTopicListFragment fragment;

    TopicListRequestListener(FeaturedFundTopicListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object result) {
        handleTopicList(response, (ArrayList<FeaturedFundTopic>)result);
    }

    public void handleTopicList(retrofit2.Call<ArrayList<FeaturedFundTopic>> response, ArrayList<FeaturedFundTopic> result) {
        if(result != null) {
            // Each page replaces the whole list rather than adding to it; a null result keeps the
            // current items.
            fragment.topicList.clear();
            fragment.topicList.addAll(result);
        }
        // The view may not exist yet, in which case the refresh is skipped.
        if(fragment.recyclerView != null) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
        fragment.request = null;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        fragment.request = null;

    }
}
