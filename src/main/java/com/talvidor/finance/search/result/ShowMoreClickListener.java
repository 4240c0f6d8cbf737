/*
 * Click handler for a category's footer controls: show more asks the CategoryLoader for the next
 * page, and the clear control opens SearchHistory's clear dialog.
 */
package com.talvidor.finance.search.result;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.search.SearchHistory;
import com.talvidor.finance.search.popup.CategoryLoader;

public class ShowMoreClickListener implements View.OnClickListener
{
    private final CategoryLoader callback;
    public ShowMoreClickListener(@NonNull CategoryLoader cb) {
        callback = cb;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_more && callback != null) {
            SearchCategory section = (SearchCategory) v.getTag();
            if (section != null) {
                // The current item count serves as the offset, so a category already holding 10
                // items asks for results from 10 onward.
                callback.loadMore(section.query, section.items.size(), section.categoryId, new ShowMoreCallback(this, section));
            }
        } else if (v.getId() == R.id.clear_search_history) {
            SearchHistory.getInstance().showClearDialog(v.getContext());
        }
    }
}
