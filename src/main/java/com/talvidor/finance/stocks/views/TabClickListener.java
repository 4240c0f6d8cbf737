/*
 * Routes clicks from the five-book and detail tabs to the detail view's tab action.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

import com.talvidor.finance.R;

class TabClickListener implements View.OnClickListener {
    final StockFivebookDetail detail;

    TabClickListener(StockFivebookDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls to default and is ignored, so attaching this listener to other
        // views has no effect.
        switch (view.getId()) {
            case R.id.tab_five_book:
            case R.id.tab_detail:
                detail.setTabClickAction(view);
                break;
            default:
                break;
        }
    }
}
