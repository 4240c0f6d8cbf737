/*
 * Observable holder for the performance list that PerformRequestListener fills for the fragment's
 * binding.
 */
package com.talvidor.finance.stocks.fundperform;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.FundPerform;

import java.util.ArrayList;

public class PerformViewModel {
    public ObservableField<ArrayList<FundPerform>> performList= new ObservableField<>();
}
