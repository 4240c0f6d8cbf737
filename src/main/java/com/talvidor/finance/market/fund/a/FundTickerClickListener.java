/*
 * Opens the ticker screen for one recommended fund when its grid cell is tapped, copying the
 * fund's identifying fields into a new TickerTuple on each click.
 */
package com.talvidor.finance.market.fund.a;

import android.view.View;

import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

class FundTickerClickListener implements View.OnClickListener {
    final FundRecommendAdapter adapter;
    final MarketFundTabDetail.ArithmeticRecommendFund fund;

    FundTickerClickListener(FundRecommendAdapter adapter, MarketFundTabDetail.ArithmeticRecommendFund fund) {
        this.adapter = adapter;
        this.fund = fund;
    }

    @Override
    public void onClick(View view) {
        final TickerTuple tuple = new TickerTuple();
        tuple.tickerId = fund.tickerId;
        tuple.name = fund.name;
        tuple.type = fund.type;
        // currencyId and secType are copied only when non-null, keeping TickerTuple's own defaults
        // otherwise; the other fields are copied as they are, nulls included.
        if (fund.currencyId != null) {
            tuple.currencyId = fund.currencyId;
        }
        if (fund.secType != null) {
            tuple.secType = fund.secType;
        }
        tuple.symbol = fund.symbol;
        tuple.regionId = fund.regionId;
        tuple.exchangeCode = fund.exchangeCode;

        TickerActivity.launch(tuple);
    }
}
