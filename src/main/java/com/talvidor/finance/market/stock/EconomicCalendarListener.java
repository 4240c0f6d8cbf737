/*
 * Receives the economic calendar response for StockMarketFragment, stores it in the fragment's
 * view model and shows its day of month in the date label. Every outcome clears calendarRequest
 * and posts a message to refreshHandler. That outcome can be success, an empty calendar or
 * failure. The message lets the swipe refresh stop once the other requests are done too.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import retrofit2.Call;

import java.util.Calendar;

class EconomicCalendarListener implements RequestListener {
    final StockMarketFragment owner;

    EconomicCalendarListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call response, Object result) {
        handleCalendar(response, (EconomicCalendarNew) result);
    }

    public void handleCalendar(final Call<EconomicCalendarNew> response, final EconomicCalendarNew calendar) {
        // calendar event maybe missing
        if (calendar == null || calendar.detailList == null || calendar.detailList.size() <= 0) {
            owner.dataHolder.economicCalendar.set((EconomicCalendarNew) null);
            owner.calendarRequest = null;
            owner.refreshHandler.sendEmptyMessage(0);
            return;
        }
        owner.dataHolder.economicCalendar.set(calendar);
        owner.calendarRequest = null;
        // Only the DAY_OF_MONTH field of the parsed date is shown, as a plain number such as 14.
        owner.binding.dateText.setText(
                String.valueOf(IsoDateTimeUtils.parseCalendar(owner.dataHolder.economicCalendar.get().date).get(Calendar.DAY_OF_MONTH)));
        owner.refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        owner.calendarRequest = null;
        owner.refreshHandler.sendEmptyMessage(0);
    }
}
