/*
 * Receives the topic detail response, stores it on the activity and asks the handler to redraw;
 * both outcomes clear the activity's request, so the next loadDetail has nothing to cancel.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;

class TopicDetailRequestListener implements RequestListener{

    final FeaturedFundTopicDetailActivity activity;

    TopicDetailRequestListener(FeaturedFundTopicDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object result) {
        handleTopicDetail(response, (FeaturedFundTopic)result);
    }

    public void handleTopicDetail(retrofit2.Call<FeaturedFundTopic> response, FeaturedFundTopic result) {
        activity.topic = result;
       // Sent only after topic is assigned, because the handler reads the field, not the message.
       activity.handler.sendEmptyMessage(0);
        activity.request = null;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        activity.request = null;
    }
}
