/*
 * Observable row state shared by manager rows: a list of fund effects and the maximum number of
 * text lines, which ManagerAdapter sets to 3.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.ManageFundEffect;

import java.util.ArrayList;

public class ManagerLiveData {
    public ObservableField<ArrayList<ManageFundEffect>>list=new ObservableField<>();
    public ObservableField<Integer> maxLines=new ObservableField<>();
}
