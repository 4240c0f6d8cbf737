/*
 * Observable holder for the fund brief screen: the whole brief, a title, and lists of managers,
 * bonuses, spits and manager names. Fields set by the request listener notify the bound views when
 * they change.
 */
package com.talvidor.finance.stocks.brief;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.BonusBrief;
import com.talvidor.finance.networkapi.beans.FundBrief;
import com.talvidor.finance.networkapi.beans.ManagerBrief;
import com.talvidor.finance.networkapi.beans.SpitBrief;

import java.util.ArrayList;

public class BriefLiveData  {
    public ObservableField<FundBrief> brief = new ObservableField<>();
    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<ArrayList<ManagerBrief>> managers=new ObservableField<>();
    public ObservableField<ArrayList<BonusBrief>> bonuses=new ObservableField<>();
    public ObservableField<ArrayList<SpitBrief>> spits=new ObservableField<>();
    public ObservableField<ArrayList<String>> managerNames=new ObservableField<>();
}
