/*
 * Fills the lower grid of a ticker header with label/value cells whose set and order depend on the
 * kind of instrument. buildDataset picks one layout from a chain of tests on the TickerTuple:
 * index, stock, ETF fund, non-ETF fund, currency, futures, then a fallback. Within most kinds it
 * also tests isSHAOrSHE, and it creates every cell with a dash as its value. setValues later walks
 * the same chain for the quote's tuple and writes formatted quote fields into those cells by
 * position, through small bind helpers that each wrap one RealTimeQuote formatter around the base
 * class's setValueText. The two methods must keep their cases and positions in step, since a cell
 * is found only by its index.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.views.GridTextView;
import com.talvidor.finance.views.GridTextView.KeyValuePair;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class StockHeaderBottomGridText extends BaseTickerGridView {

    /**
     * Shared ResourceManager singleton, fetched when the view is constructed and read on each
     * buildDataset call for the key and value colors.
     */
    private ResourceManager settings = ResourceManager.getInstance();

    public StockHeaderBottomGridText(Context context) {
        super(context);
    }

    public StockHeaderBottomGridText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeaderBottomGridText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected List<GridTextView.KeyValuePair> buildDataset(TickerTuple tuple) {
        // A new list on every call; the order of the add calls fixes each cell's index, and
        // setValues relies on those indices.
        List<GridTextView.KeyValuePair> data = new ArrayList<>();
        Resources res = getResources();
        // Every key is drawn in the neutral text color and every value in the secondary text
        // color; both are read once here and shared by all cells built in this call.
        int cNVC = settings.getNeutralTextColor();
        int cTS = settings.getTextSecondaryColor();

        // The tests run in this order, so a tuple for which several predicates are true gets the
        // first matching layout; for example, one reporting both isIndex and isStock is laid out
        // as an index.
        if(tuple.isIndex()){
            if(tuple.isSHAOrSHE()){
                // Index layout of four cells: deal amount, year high, vibrate, year low. Both
                // exchange cases build the same list.
                KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_deal_amount), "-");
                kvp0.keyColor = cNVC;
                kvp0.valueColor = cTS;
                data.add(kvp0);
                KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_year_high), "-");
                kvp1.keyColor = cNVC;
                kvp1.valueColor = cTS;
                data.add(kvp1);
                KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_vibrate), "-");
                kvp2.keyColor = cNVC;
                kvp2.valueColor = cTS;
                data.add(kvp2);
                KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_year_low), "-");
                kvp3.keyColor = cNVC;
                kvp3.valueColor = cTS;
                data.add(kvp3);
            }
            else{
                KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_deal_amount), "-");
                kvp0.keyColor = cNVC;
                kvp0.valueColor = cTS;
                data.add(kvp0);
                KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_year_high), "-");
                kvp1.keyColor = cNVC;
                kvp1.valueColor = cTS;
                data.add(kvp1);
                KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_vibrate), "-");
                kvp2.keyColor = cNVC;
                kvp2.valueColor = cTS;
                data.add(kvp2);
                KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_year_low), "-");
                kvp3.keyColor = cNVC;
                kvp3.valueColor = cTS;
                data.add(kvp3);
            }
        }
        else if (tuple.isStock()) {
            // Stocks for which isSHAOrSHE holds get ten cells, from deal amount at index 0 to EPS
            // at index 9, with limit-up at 1 and limit-down at 3.
            if(tuple.isSHAOrSHE()){
                KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_deal_amount), "-");
                kvp0.keyColor = cNVC;
                kvp0.valueColor = cTS;
                data.add(kvp0);
                KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_up_limit), "-");
                kvp1.keyColor = cNVC;
                kvp1.valueColor = cTS;
                data.add(kvp1);
                KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_turnover), "-");
                kvp2.keyColor = cNVC;
                kvp2.valueColor = cTS;
                data.add(kvp2);
                KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_low_limit), "-");
                kvp3.keyColor = cNVC;
                kvp3.valueColor = cTS;
                data.add(kvp3);
                KeyValuePair kvp4 = new KeyValuePair(res.getString(R.string.stock_vibrate), "-");
                kvp4.keyColor = cNVC;
                kvp4.valueColor = cTS;
                data.add(kvp4);
                KeyValuePair kvp5 = new KeyValuePair(res.getString(R.string.stock_cs), "-");
                kvp5.keyColor = cNVC;
                kvp5.valueColor = cTS;
                data.add(kvp5);
                KeyValuePair kvp6 = new KeyValuePair(res.getString(R.string.stock_pe), "-");
                kvp6.keyColor = cNVC;
                kvp6.valueColor = cTS;
                data.add(kvp6);
                KeyValuePair kvp7 = new KeyValuePair(res.getString(R.string.stock_market_value), "-");
                kvp7.keyColor = cNVC;
                kvp7.valueColor = cTS;
                data.add(kvp7);
                KeyValuePair kvp8 = new KeyValuePair(res.getString(R.string.stock_div_yield), "-");
                kvp8.keyColor = cNVC;
                kvp8.valueColor = cTS;
                data.add(kvp8);
                KeyValuePair kvp9 = new KeyValuePair(res.getString(R.string.stock_eps), "-");
                kvp9.keyColor = cNVC;
                kvp9.valueColor = cTS;
                data.add(kvp9);
            }
            else{
                // Other stocks get six cells led by market value, with year high at 1 and year low
                // at 3.
                KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_market_value), "-");
                kvp0.keyColor = cNVC;
                kvp0.valueColor = cTS;
                data.add(kvp0);
                KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_year_high), "-");
                kvp1.keyColor = cNVC;
                kvp1.valueColor = cTS;
                data.add(kvp1);
                KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_pe), "-");
                kvp2.keyColor = cNVC;
                kvp2.valueColor = cTS;
                data.add(kvp2);
                KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_year_low), "-");
                kvp3.keyColor = cNVC;
                kvp3.valueColor = cTS;
                data.add(kvp3);
                KeyValuePair kvp4 = new KeyValuePair(res.getString(R.string.stock_div_yield), "-");
                kvp4.keyColor = cNVC;
                kvp4.valueColor = cTS;
                data.add(kvp4);
                KeyValuePair kvp5 = new KeyValuePair(res.getString(R.string.stock_eps), "-");
                kvp5.keyColor = cNVC;
                kvp5.valueColor = cTS;
                data.add(kvp5);
            }

        }
        else if(tuple.isFund() && tuple.isFundETF()){
            if(tuple.isSHAOrSHE()){
                // Three cells for isSHAOrSHE ETFs: deal amount, vibrate, market value.
                KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_deal_amount), "-");
                kvp0.keyColor = cNVC;
                kvp0.valueColor = cTS;
                data.add(kvp0);
                KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_vibrate), "-");
                kvp1.keyColor = cNVC;
                kvp1.valueColor = cTS;
                data.add(kvp1);
                KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_market_value), "-");
                kvp2.keyColor = cNVC;
                kvp2.valueColor = cTS;
                data.add(kvp2);
            }
            else{
                // Five cells for other ETFs, opening with stock_avg_volume_2 at index 0 and with
                // deal amount at index 2.
                KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_avg_volume_2), "-");
                kvp0.keyColor = cNVC;
                kvp0.valueColor = cTS;
                data.add(kvp0);
                KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_year_high), "-");
                kvp1.keyColor = cNVC;
                kvp1.valueColor = cTS;
                data.add(kvp1);
                KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_deal_amount), "-");
                kvp2.keyColor = cNVC;
                kvp2.valueColor = cTS;
                data.add(kvp2);
                KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_year_low), "-");
                kvp3.keyColor = cNVC;
                kvp3.valueColor = cTS;
                data.add(kvp3);
                KeyValuePair kvp4 = new KeyValuePair(res.getString(R.string.stock_market_value), "-");
                kvp4.keyColor = cNVC;
                kvp4.valueColor = cTS;
                data.add(kvp4);
            }
        }
        else if(tuple.isFund() && !tuple.isFundETF()){
            if(tuple.isSHAOrSHE()){

            }
        }
        else if(tuple.isCurrency()){
            // Currencies have no exchange split: six cells pairing low and high for week, month
            // and year, with the lows at even indices and the highs at odd ones.
            KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.label_week_low), "-");
            kvp0.keyColor = cNVC;
            kvp0.valueColor = cTS;
            data.add(kvp0);
            KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.label_week_high), "-");
            kvp1.keyColor = cNVC;
            kvp1.valueColor = cTS;
            data.add(kvp1);
            KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.label_month_low), "-");
            kvp2.keyColor = cNVC;
            kvp2.valueColor = cTS;
            data.add(kvp2);
            KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.label_month_high), "-");
            kvp3.keyColor = cNVC;
            kvp3.valueColor = cTS;
            data.add(kvp3);
            KeyValuePair kvp4 = new KeyValuePair(res.getString(R.string.label_year_low), "-");
            kvp4.keyColor = cNVC;
            kvp4.valueColor = cTS;
            data.add(kvp4);
            KeyValuePair kvp5 = new KeyValuePair(res.getString(R.string.label_year_high), "-");
            kvp5.keyColor = cNVC;
            kvp5.valueColor = cTS;
            data.add(kvp5);
        }
        else if(tuple.isFutures()){
            // Futures get six cells, with positions at 0 and label_dayadd at 2; setValues fills
            // those two from position counts rather than prices.
            KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.label_positions), "-");
            kvp0.keyColor = cNVC;
            kvp0.valueColor = cTS;
            data.add(kvp0);
            KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_up_limit), "-");
            kvp1.keyColor = cNVC;
            kvp1.valueColor = cTS;
            data.add(kvp1);
            KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.label_dayadd), "-");
            kvp2.keyColor = cNVC;
            kvp2.valueColor = cTS;
            data.add(kvp2);
            KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_low_limit), "-");
            kvp3.keyColor = cNVC;
            kvp3.valueColor = cTS;
            data.add(kvp3);
            KeyValuePair kvp4 = new KeyValuePair(res.getString(R.string.stock_vibrate), "-");
            kvp4.keyColor = cNVC;
            kvp4.valueColor = cTS;
            data.add(kvp4);
            KeyValuePair kvp5 = new KeyValuePair(res.getString(R.string.label_avg_price), "-");
            kvp5.keyColor = cNVC;
            kvp5.valueColor = cTS;
            data.add(kvp5);
        }
        else {
            // Fallback for any tuple that none of the tests above matched; it repeats the ten-cell
            // stock layout, so setValues repeats the matching ten helpers.
            KeyValuePair kvp0 = new KeyValuePair(res.getString(R.string.stock_deal_amount), "-");
            kvp0.keyColor = cNVC;
            kvp0.valueColor = cTS;
            data.add(kvp0);
            KeyValuePair kvp1 = new KeyValuePair(res.getString(R.string.stock_up_limit), "-");
            kvp1.keyColor = cNVC;
            kvp1.valueColor = cTS;
            data.add(kvp1);
            KeyValuePair kvp2 = new KeyValuePair(res.getString(R.string.stock_turnover), "-");
            kvp2.keyColor = cNVC;
            kvp2.valueColor = cTS;
            data.add(kvp2);
            KeyValuePair kvp3 = new KeyValuePair(res.getString(R.string.stock_low_limit), "-");
            kvp3.keyColor = cNVC;
            kvp3.valueColor = cTS;
            data.add(kvp3);
            KeyValuePair kvp4 = new KeyValuePair(res.getString(R.string.stock_vibrate), "-");
            kvp4.keyColor = cNVC;
            kvp4.valueColor = cTS;
            data.add(kvp4);
            KeyValuePair kvp5 = new KeyValuePair(res.getString(R.string.stock_cs), "-");
            kvp5.keyColor = cNVC;
            kvp5.valueColor = cTS;
            data.add(kvp5);
            KeyValuePair kvp6 = new KeyValuePair(res.getString(R.string.stock_pe), "-");
            kvp6.keyColor = cNVC;
            kvp6.valueColor = cTS;
            data.add(kvp6);
            KeyValuePair kvp7 = new KeyValuePair(res.getString(R.string.stock_market_value), "-");
            kvp7.keyColor = cNVC;
            kvp7.valueColor = cTS;
            data.add(kvp7);
            KeyValuePair kvp8 = new KeyValuePair(res.getString(R.string.stock_div_yield), "-");
            kvp8.keyColor = cNVC;
            kvp8.valueColor = cTS;
            data.add(kvp8);
            KeyValuePair kvp9 = new KeyValuePair(res.getString(R.string.stock_eps), "-");
            kvp9.keyColor = cNVC;
            kvp9.valueColor = cTS;
            data.add(kvp9);
        }

        // Every value is a dash until setValues overwrites it.
        return data;
    }

    // positions match the order of the labels built in buildDataset
    @Override
    protected void setValues(RealTimeQuote quote) {
        // quote is dereferenced here at once, so it must be non-null; the dash fallbacks inside
        // the bind helpers therefore never fire from this method.
        TickerTuple tuple = quote.tuple;

        // Mirrors the branch chain of buildDataset test for test, so the cells line up only when
        // quote.tuple classifies the same way as the tuple that buildDataset was given.
        if(tuple.isIndex()){
            if(tuple.isSHAOrSHE()){
                // Each helper is matched to its cell by the formatter it calls, not by its name:
                // bindLastPrice writes formatDealAmount into deal amount, bindOpen writes
                // fiftyTwoWkHighText into year high, bindVolume writes the vibrate ratio, and
                // bindHigh writes fiftyTwoWkLowText into year low.
                bindLastPrice(quote, 0);
                bindOpen(quote, 1);
                bindVolume(quote, 2);
                bindHigh(quote, 3);
            }
            else{
                bindLastPrice(quote, 0);
                bindOpen(quote, 1);
                bindVolume(quote, 2);
                bindHigh(quote, 3);
            }
        }
        else if (tuple.isStock()) {

            if(tuple.isSHAOrSHE()){
                // Traced against the ten labels: 0 deal amount, 1 formatLimitUp, 2
                // formatTurnoverRate, 3 formatLimitDown, 4 vibrate ratio, 5 formatNegMarketValue
                // under stock_cs, 6 peText, 7 formatMarketValue, 8 dividend with yield, 9 epsText.
                bindLastPrice(quote, 0);
                bindAvgPrice(quote, 1);
                bindRange(quote, 2);
                bindPeRatio(quote, 3);
                bindVolume(quote, 4);
                bindTurnover(quote, 5);
                bindMarketValue(quote, 6);
                bindHighLimit(quote, 7);
                bindDividendYield(quote, 8);
                bindLow(quote, 9);
            }
            else{
                // Six-cell stock layout: formatMarketValue at 0, fifty-two-week high at 1, peText
                // at 2, fifty-two-week low at 3, dividend and yield at 4, epsText at 5.
                bindHighLimit(quote, 0);
                bindOpen(quote, 1);
                bindMarketValue(quote, 2);
                bindHigh(quote, 3);
                bindDividendYield(quote, 4);
                bindLow(quote, 5);
            }
        }
        else if(tuple.isFund() && tuple.isFundETF()) {
            if (tuple.isSHAOrSHE()) {
                // Fills deal amount, vibrate ratio and market value, the three cells of this ETF
                // layout.
                bindLastPrice(quote, 0);
                bindVolume(quote, 1);
                bindHighLimit(quote, 2);
            }
            else {
                // bindNetValue writes formatAvgVolume into the cell labelled stock_avg_volume_2;
                // unlike the null-checked helpers, it dereferences quote directly.
                bindNetValue(quote, 0);
                bindOpen(quote, 1);
                bindLastPrice(quote, 2);
                bindHigh(quote, 3);
                bindHighLimit(quote, 4);
            }
        }
        else if(tuple.isFund() && !tuple.isFundETF()){
            if(tuple.isSHAOrSHE()){

            }
        }
        else if(tuple.isCurrency()){
            // Currency cells are set without helpers, in the same week, month, year low/high order
            // used in buildDataset.
            setValueText(0,quote.formatWeekLow());
            setValueText(1,quote.formatWeekHigh());
            setValueText(2,quote.formatMonthLow());
            setValueText(3,quote.formatMonthHigh());
            setValueText(4,quote.formatYrLow());
            setValueText(5,quote.formatYrHigh());
        }
        else if(tuple.isFutures()){
            // Positions at 0 from formatPositionsNum, limit-up at 1, the day's change at 2 from
            // formatPositionsIncr, limit-down at 3, vibrate at 4, and formatAvg under the
            // average-price label at 5.
            bindSettle(quote, 0);
            bindAvgPrice(quote, 1);
            bindPrevSettle(quote, 2);
            bindPeRatio(quote, 3);
            bindVolume(quote, 4);
            bindPositions(quote, 5);
        }
        else {
            // Same ten helpers as the isSHAOrSHE stock branch, matching the fallback labels.
            bindLastPrice(quote, 0);
            bindAvgPrice(quote, 1);
            bindRange(quote, 2);
            bindPeRatio(quote, 3);
            bindVolume(quote, 4);
            bindTurnover(quote, 5);
            bindMarketValue(quote, 6);
            bindHighLimit(quote, 7);
            bindDividendYield(quote, 8);
            bindLow(quote, 9);
        }
    }

    /**
     * Fifty-two-week high text, or a dash when quote is null; every year-high cell is filled
     * through this helper.
     */
    private void bindOpen(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.fiftyTwoWkHighText());
    }

    /**
     * Fifty-two-week low text, or a dash when quote is null; every year-low cell is filled through
     * this helper.
     */
    private void bindHigh(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.fiftyTwoWkLowText());
    }

    /**
     * EPS text, or a dash when quote is null; used for the EPS cells.
     */
    private void bindLow(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.epsText());
    }

    private void bindPrevClose(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatDividendYield());
    }

    /**
     * bind and show a dash
     */
    private void bindDash(RealTimeQuote quote, int position) {
        setValueText(position, "-");
    }

    /**
     * Turnover rate, or a dash when quote is null; used under the turnover label.
     */
    private void bindRange(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatTurnoverRate());
    }

    /**
     * Limit-up price; used for the up-limit cells of stocks, futures and the fallback.
     */
    private void bindAvgPrice(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatLimitUp());
    }

    /**
     * Vibrate ratio; every vibrate cell is filled through this helper.
     */
    private void bindVolume(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatVibrateRatio());
    }

    /**
     * Deal amount; every deal-amount cell is filled through this helper.
     */
    private void bindLastPrice(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatDealAmount());
    }

    /**
     * Limit-down price; it pairs with bindAvgPrice for the two limit cells.
     */
    private void bindPeRatio(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatLimitDown());
    }

    /**
     * P/E text, used for the stock_pe cells.
     */
    private void bindMarketValue(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.peText());
    }

    /**
     * formatNegMarketValue, shown under the stock_cs label.
     */
    private void bindTurnover(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatNegMarketValue());
    }

    private void bindCapital(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatPb());
    }

    /**
     * Total market value; every market-value cell is filled through this helper.
     */
    private void bindHighLimit(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatMarketValue());
    }

    /**
     * formatAvg, shown in the futures average-price cell.
     */
    private void bindPositions(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatAvg());
    }

    private void bindAvgVolume(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatInnerDisc());
    }

    private void bindWeekRange(RealTimeQuote quote, int position) {
        setValueText(position, quote == null ? "-" : quote.formatOuterDisc());
    }

    /**
     * Unlike the other guarded helpers, this reads quote's fields directly, so quote must be
     * non-null. A dash appears only when dividend and yield are both null; if either is set, both
     * formatters run and are joined as dividend(yield). For example, formatDividend returning 0.50
     * and formatYield returning 2.1% give 0.50(2.1%).
     */
    private void bindDividendYield(RealTimeQuote quote, int position) {
        if (quote.dividend == null && quote.yield == null) {
            setValueText(position, "-");
        } else {
            setValueText(position, quote.formatDividend() + "(" + quote.formatYield() + ")");
        }
    }

    private void bindNote(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatTotalShares());
    }

    public void bindAmount(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatUpNum());
    }

    public void bindFiftyTwoHigh(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatDownNum());
    }

    public void bindFiftyTwoLow(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatFlatNum());
    }

    public void bindNetValue(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatAvgVolume());
    }

    /**
     * The day's change in open positions, for the futures label_dayadd cell; quote must be
     * non-null.
     */
    public void bindPrevSettle(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatPositionsIncr());
    }

    /**
     * Number of open positions, shown in the futures positions cell at index 0; quote must be
     * non-null.
     */
    public void bindSettle(RealTimeQuote quote, int position) {
        setValueText(position, quote.formatPositionsNum());
    }
}
