/*
 * Handles clicks on an economic event's ticker row. The clicked view carries its
 * EconomicCalendarDetail as a tag, and the handler copies that detail's ticker fields into a
 * TickerTuple, then opens the ticker screen with it.
 */
package com.talvidor.finance.information.economiccalendar.dayview;

import android.util.Log;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

public class EconomicEventCategoryItemViewModel implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Only clicks from the view with id ticker_name_and_symbol are acted on; any other view id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ticker_name_and_symbol:
                // The tag has to be set on the view before a click arrives; a view with no tag is
                // ignored.
                EconomicCalendarDetail eventDetail = (EconomicCalendarDetail)view.getTag();
                if(eventDetail != null) {
                    TickerTuple tuple = new TickerTuple();
                    tuple.tickerId = eventDetail.tickerId;
                    tuple.name = eventDetail.name;
                    tuple.symbol = eventDetail.symbol;
                    tuple.exchangeCode = eventDetail.exchangeCode;
                    // The detail's region ISO code becomes the tuple's country code.
                    tuple.countryISOCode = eventDetail.regionIsoCode;
                    Log.e("EconomicEvent的tickerId", eventDetail.tickerId.toString());
                    TickerActivity.launch(tuple);
                }
        }
    }
}
