/*
 * Holds the loaded fund rankings in an observable field that FundRankingRequestListener sets and
 * hands to the layout binding.
 */
package com.talvidor.finance.stocks.fundranking;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.FundRanking;

import java.util.ArrayList;

public class FundRankingModel {
    public ObservableField<ArrayList<FundRanking>> rankings = new ObservableField<>();
}
