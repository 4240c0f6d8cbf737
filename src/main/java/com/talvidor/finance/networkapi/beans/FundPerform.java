/*
 * A fund's performance over one period, with its change and ranking.
 */
package com.talvidor.finance.networkapi.beans;

import android.text.TextUtils;

public class FundPerform {
    public String during;
    public String applies;
    public String ranking;

    /**
     * Null or empty ranking shows as "-".
     */
    public String getRank() {
        return TextUtils.isEmpty(ranking) ? "-" : ranking;
    }
}
