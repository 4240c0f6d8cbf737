/*
 * Dispatches clicks from the important events screens by view id. Navigation goes through
 * FragmentRequest posts on the default EventBus, which open an event's detail, pop the current
 * fragment, or push the full events fragment. The search id starts a search over all types, and
 * other ids do nothing.
 */
package com.talvidor.finance.stocks.importantevents;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.beans.ImportantEvent;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.search.SearchViewModel;

import org.greenrobot.eventbus.EventBus;

public class ImportantEventsClickListener implements View.OnClickListener {
    /**
     * Read only by the more_event case, so an instance whose ticker is not assigned passes null to
     * ImportantEventsFragment.newInstance.
     */
    public TickerTuple ticker;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.event_item:
                // The event comes from the clicked view's tag, and a view without one does
                // nothing.
                ImportantEvent event = (ImportantEvent) view.getTag();
                if (event != null) {
                    // The event id is turned into a string by concatenation with an empty string,
                    // and the second argument is passed as null.
                    NewsDetailFragment newsDetailFragment = NewsDetailFragment.newNewsDetailFragment("" + event.id, null);
                    EventBus.getDefault().post(new FragmentRequest(newsDetailFragment));
                    newsDetailFragment.setNewsDetailTitle(AppSession.getAppContext().getResources().getString(R.string.stock_bulletin_title));
                    return;
                }
                return;
            case R.id.event_search:
                new SearchActivity();
                SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
                return;
            case R.id.less_event:
                // Posts a Pop operation with no fragment attached, instead of a fragment to show.
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                return;
            case R.id.more_event:
                EventBus.getDefault().post(new FragmentRequest(ImportantEventsFragment.newInstance(this.ticker)));
                return;
            default:
                return;
        }
    }
}
