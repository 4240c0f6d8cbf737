/*
 * Long-click handler that SearchResultAdapter attaches to every result row, so a long press on a
 * row is handled by the row itself.
 */
package com.talvidor.finance.search.result;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final SearchResultAdapter adapter;
    ItemLongClickListener(SearchResultAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public boolean onLongClick(View v) {
        // Consume the long click without further action.
        return true;
    }
}
