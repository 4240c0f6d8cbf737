/*
 * A fund rating entry; the cycle getter adds a localized year suffix for display.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.R;

public class FundRanking {
    public int ratingId;
    public String ratingCycle;
    public String ratingDate;
    public int ratingResults;
    public String rating;

    public String getRatingCycle() {
        // Appends the year abbreviation string resource from the app context. For example, "3"
        // gives "3" plus that suffix. A null cycle gives "".
        return ratingCycle != null ? ratingCycle + AppSession.getAppContext().getString(R.string.year_abbreviation) : "";
    }
}
