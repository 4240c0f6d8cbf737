/*
 * Receives the trade date chosen in the picker opened by showDatePicker and stores it both as a
 * Date in showDate and as a "yyyy-MM-dd" string in date. Both select and cancel clear
 * dateDialogShowing so the picker can open again.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.users.util.DateTimeUtils;
import com.talvidor.finance.views.datepicker.DateSelectListener;

import java.util.Calendar;
import java.util.Date;

/** 日期选择
 */
class DatePickListener implements DateSelectListener {
    final AddOrEditTradingFragment owner;

    DatePickListener(AddOrEditTradingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        Date date = calendar.getTime();
        this.owner.viewModel.portfolio.showDate.set(date);
        this.owner.viewModel.portfolio.date.set(DateTimeUtils.getFormatString(date, "yyyy-MM-dd"));
        this.owner.dateDialogShowing = false;
    }

    @Override
    public void onCancelled() {
        this.owner.dateDialogShowing = false;
    }
}
