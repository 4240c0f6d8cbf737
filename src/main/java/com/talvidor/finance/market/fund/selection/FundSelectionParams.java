/*
 * Holds the fund filter state and the loaded results; the layout binds to it and queryFunds reads
 * it. String filters start at ALL_VALUE, which queryFunds omits from the request, and the range
 * starts at 0 to 100.
 */
package com.talvidor.finance.market.fund.selection;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.networkapi.beans.FundSelectionSpinners;
import com.talvidor.finance.networkapi.beans.MarketFund;

public class FundSelectionParams {
    public static final String ALL_VALUE = "all";
    public float rating = 5;
    public String regionId = ALL_VALUE;
    public String fundType = ALL_VALUE;
    public String earningsType = ALL_VALUE;
    public int low = 0;
    public int high = 100;
    public String ratingAgenciesId = ALL_VALUE;
    public ObservableArrayList<MarketFund> funds = new ObservableArrayList<>();
    public FundSelectionSpinners spinners;
}
