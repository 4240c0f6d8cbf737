/*
 * Holds the five profile strings the layout binds to. Each starts empty, is filled by
 * BaseInfoViewModel and is cleared again on logout.
 */
package com.talvidor.finance.users.baseinfo;

import android.databinding.ObservableField;

public class BaseInfoModel {

    public ObservableField<String> mNickName = new ObservableField<>("");
    public ObservableField<String> mStockNo = new ObservableField<>("");
    public ObservableField<String> mLevel = new ObservableField<>("");
    public ObservableField<String> mPhone = new ObservableField<>("");
    public ObservableField<String> mWeiXin = new ObservableField<>("");

}
