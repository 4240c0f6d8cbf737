/*
 * Observable state for the reminder screen: one flag for each switch plus the chosen sound's
 * title. Flags start off and the title starts blank until RemindController.loadSettings copies in
 * the stored values.
 */
package com.talvidor.finance.settings.remind;

import android.databinding.ObservableField;

public class RemindState {
    public ObservableField<Boolean> notifyEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> vibrationEnabled = new ObservableField<>(false);
    public ObservableField<String> soundTitle = new ObservableField<>("");      // choose notification sound
    public ObservableField<Boolean> stockRemindEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> orderDealRemindEnabled = new ObservableField<>(false); //订单成交提醒
    public ObservableField<Boolean> myStockReportRemindEnabled = new ObservableField<>(false);  //自选股报告提醒
    public ObservableField<Boolean> hotSpotRemindEnabled = new ObservableField<>(false); //热点提醒
}
