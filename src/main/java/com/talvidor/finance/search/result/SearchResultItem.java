/*
 * Wraps one search result tuple for display. It records whether SearchHistory contains the ticker
 * and builds name and symbol texts with the first match of the query colored.
 */
package com.talvidor.finance.search.result;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.search.SearchHistory;

public class SearchResultItem {

    public SearchResultTuple result;
    public boolean inWatchlist = false;

    public SpannableString nameText;
    public SpannableString symbolText;

    /**
     * Resolved once from the app theme when the class loads, so a later theme change is not picked
     * up.
     */
    private static int highlightColor = AppSession.getAppContext().getResources().
            getColor(CommonBindingAdapters.resolveThemeAttr(R.attr.c503));

    public static SearchResultItem create(SearchResultTuple data, String query ) {
        SearchResultItem item = new SearchResultItem();
        item.result = data;
        item.inWatchlist = SearchHistory.getInstance().containsTicker(data.tickerId);

        // A null or empty name becomes empty text, so highlight always has a string to search.
        item.nameText = new SpannableString(TextUtils.isEmpty(data.tickerName) ? "" : data.tickerName);
        highlight(item.nameText, query);
        item.symbolText = new SpannableString(TextUtils.isEmpty(data.tickerSymbol) ? "" : data.tickerSymbol);
        highlight(item.symbolText, query);
        return item;
    }

    private static void highlight(SpannableString source, String query){
        if (!TextUtils.isEmpty(query)) {
            query = query.toLowerCase().trim();
            // Matching ignores case and colors only the first occurrence; for example, query " AP
            // " becomes "ap", found at index 0 of "Apple", so characters 0 to 2 (end excluded) are
            // colored.
            int start = source.toString().toLowerCase().indexOf(query);
            if(start != -1) {
                source.setSpan(new ForegroundColorSpan(highlightColor), start, start + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
