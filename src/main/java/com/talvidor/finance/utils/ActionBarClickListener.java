/*
 * Routes clicks on the stock action bar's buttons by view id. Search opens a search over all
 * types. Back posts a pop request on the default EventBus. Add-to-portfolio and more hand off to
 * the owning StockActionBar. Any other id does nothing.
 */
package com.talvidor.finance.utils;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.search.SearchViewModel;

import org.greenrobot.eventbus.EventBus;

class ActionBarClickListener implements View.OnClickListener {
    final StockActionBar actionBar;
    ActionBarClickListener(StockActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                SearchActivity.startSearch(SearchViewModel.SearchType.ALL);
                break;
            case R.id.back:
                // Back is not handled here: a FragmentRequest carrying a Pop operation is posted,
                // and the FragmentRequest subscriber carries it out.
                org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            case R.id.add_to_portfolio:
                actionBar.saveSearchResult();
                break;
            case R.id.more:
                actionBar.showMenu(v);
                break;
        }
    }
}
