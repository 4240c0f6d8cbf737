/*
 * Loads a trend line for one ticker as a single list of candles over a period chosen from the
 * host's chart type. load starts a request unless one is pending, and TrendCallback turns the
 * response into a CandleQuoteList through toResult and replaces result. cancel drops the pending
 * request. There is no paging or merging, so each response replaces the whole result.
 */
package com.talvidor.finance.chart;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import com.talvidor.finance.portfolio.filter.DateFormatProvider;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.CandleQuoteList;
import com.talvidor.finance.willremove.RequestConstants;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class TickerTrendSeries {
    /**
     * Null until the first successful response; a failed load leaves the previous result in place.
     */
    protected CandleQuoteList result;
    int tickerId;
    final BaseChart host;
    /**
     * Supplies the date format used for each candle's time label.
     */
    private final DateFormatProvider params;
    Call pendingCall;

    public TickerTrendSeries(BaseChart host, int tickerId, DateFormatProvider params) {
        this.host = host;
        this.tickerId = tickerId;
        this.params = params;
    }

    public CandleQuoteList getResult() {
        return result;
    }

    private final RequestListener<TickerCandleListBase> listener = new TrendCallback(this);

    public int getTickerId() {
        return tickerId;
    }

    /**
     * While a request is pending this does nothing; the response arrives through listener.
     */
    public void load() {
        if (pendingCall == null) {
            pendingCall = TalvidorNetworkApi.getTickerTrends(String.valueOf(tickerId), getTrendPeriod(), listener);
        }
    }

    public void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * A null result or list gives an empty candle list, and a null result is read as having no
     * more data.
     */
    final CandleQuoteList toResult(TickerCandleListBase result) {
        List<CandleQuote> cs = new ArrayList<>();
        if (result != null && result.tickerKDatas != null) {
            for (TickerCandleBase single : result.tickerKDatas) {
                CandleQuote candle = new CandleQuote(single);
                // The label is the trade time formatted with the provider's current date format.
                candle.setTimeLabel(params.getDateFormat().format(candle.tradeTime));
                cs.add(candle);
            }
        }
        return new CandleQuoteList(result != null && result.hasMoreData, cs);
    }

    /**
     * Each period covers both its ETF and non-ETF chart types where both exist; the 60-month
     * period has one type, and "y0" only the non-ETF one. Any unlisted type gets "m1".
     */
    private String getTrendPeriod() {
        String period;
        int type = host.getChartType();
        switch (type) {
            case RequestConstants.REQUEST_TREND_03MONTH_TYPE:
            case RequestConstants.REQUEST_TREND_03MONTH_TYPE_NON_ETF:
                period = "m3";
                break;
            case RequestConstants.REQUEST_TREND_06MONTH_TYPE:
            case RequestConstants.REQUEST_TREND_06MONTH_TYPE_NON_ETF:
                period = "m6";
                break;
            case RequestConstants.REQUEST_TREND_12MONTH_TYPE:
            case RequestConstants.REQUEST_TREND_12MONTH_TYPE_NON_ETF:
                period = "y1";
                break;
            case RequestConstants.REQUEST_TREND_60MONTH_TYPE:
                period = "y5";
                break;
            case RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE:
            case RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE_NON_ETF:
                period = "all";
                break;
            case RequestConstants.REQUEST_TREND_THISYEAR_TYPE_NON_ETF:
                period = "y0";
                break;
            default:
                period = "m1";
                break;
        }
        return period;
    }
}
