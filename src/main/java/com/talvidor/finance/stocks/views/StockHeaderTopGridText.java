/*
 * Four-cell key/value grid at the top of a ticker header. buildDataset picks the labels for the
 * ticker type, and setValues fills the values by position, so cells 0 to 3 must line up between
 * the two. For most types the cells are open, high, volume and low; for non-ETF funds they are
 * fund type, three-month change, cumulative net value and buy rate. The buy-rate cell comes
 * separately from setNonETFValue, and setValues puts "-" there if it is still empty. Every cell
 * starts as "-", and values use the secondary text color read at construction.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.utils.SecTypeUtils;
import com.talvidor.finance.views.GridTextView.KeyValuePair;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class StockHeaderTopGridText extends BaseTickerGridView {

    /**
     * Secondary text color captured once in initPaint and used as the value color of every cell.
     */
    private int textColor;
    private ResourceManager theme = ResourceManager.getInstance();

    public StockHeaderTopGridText(Context context) {
        super(context);
        initPaint();
    }

    public StockHeaderTopGridText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StockHeaderTopGridText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textColor = theme.getTextSecondaryColor();
    }

    /**
     * Tests run in this order: index, stock or ETF fund, non-ETF fund, currency, futures, anything
     * else. Every case except non-ETF funds and currencies gets the default open/high/volume/low
     * labels.
     */
    @Override
    protected List<KeyValuePair> buildDataset(TickerTuple tickerInfo) {

        List<KeyValuePair> grid = new ArrayList<KeyValuePair>();

        final Resources resources = getResources();
        final int keyColor = theme.getNeutralTextColor();
        final int valueColor = theme.getEmptyValueColor();

        if (tickerInfo.isIndex()) {
            if (tickerInfo.isSHAOrSHE()) {
                this.addDefaultGridItems(keyColor, grid);
            } else {
                this.addDefaultGridItems(keyColor, grid);
            }
        } else if (tickerInfo.isStock() || (tickerInfo.isFund() && tickerInfo.isFundETF())) {
            if (tickerInfo.isSHAOrSHE()) {
                this.addDefaultGridItems(keyColor, grid);
            } else {
                this.addDefaultGridItems(keyColor, grid);
            }
        } else if (tickerInfo.isFund() && (!tickerInfo.isFundETF())) {
            KeyValuePair kv = new KeyValuePair(resources.getString(R.string.label_fund_type), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);

            kv = new KeyValuePair(resources.getString(R.string.label_threemoth_up), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);


            kv = new KeyValuePair(resources.getString(R.string.label_umulative_net), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);

            kv = new KeyValuePair(resources.getString(R.string.label_buy_rates), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);

        } else if (tickerInfo.isCurrency()) {
            KeyValuePair kv = new KeyValuePair(resources.getString(R.string.stock_open), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);

            kv = new KeyValuePair(resources.getString(R.string.stock_max), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);

            kv = new KeyValuePair(resources.getString(R.string.stock_pricenum), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);

            kv = new KeyValuePair(resources.getString(R.string.stock_min), "-");
            kv.keyColor = keyColor;
            kv.valueColor = textColor;
            grid.add(kv);
        } else if (tickerInfo.isFutures()) {
            this.addDefaultGridItems(keyColor, grid);
        } else {
            this.addDefaultGridItems(keyColor, grid);
        }

        return grid;
    }

    /**
     * The ticker type is read from quote.tuple, so the quote must be non-null here even though
     * some setters accept null.
     */
    @Override
    protected void setValues(RealTimeQuote quote) {
        TickerTuple tickerInfo = quote.tuple;
        if (tickerInfo.isIndex()) {
            if (tickerInfo.isSHAOrSHE()) {
                this.setOpen(quote);
                this.setMax(quote);
                this.setVolume(quote);
                this.setMin(quote);
            } else {
                this.setOpen(quote);
                this.setMax(quote);
                this.setVolume(quote);
                this.setMin(quote);
            }
        } else if (tickerInfo.isStock() || (tickerInfo.isFund() && tickerInfo.isFundETF())) {

            if (tickerInfo.isSHAOrSHE()) {
                this.setOpen(quote);
                this.setMax(quote);
                this.setVolume(quote);
                this.setMin(quote);
            } else {
                this.setOpen(quote);
                this.setMax(quote);
                this.setVolume(quote);
                this.setMin(quote);
            }
        } else if (tickerInfo.isFund() && (!tickerInfo.isFundETF())) {
            // Cell 0 shows the security type name derived from secType rather than a quote value.
            this.setValueText(0, SecTypeUtils.getSecTypeName(tickerInfo.secType));
            this.setThreeMonthRatio(quote);
            this.setNonETFCumulativeNetValue(quote);
            // getDataset() reads the grid back; the buy-rate cell keeps whatever setNonETFValue
            // wrote, and only an empty value is replaced with "-".
            if(TextUtils.isEmpty(getDataset().get(3).value)){
                this.setValueText(3,"-");
            }


        } else if (tickerInfo.isCurrency()) {
            this.setOpen(quote);
            this.setMax(quote);
            this.setVolume(quote);
            this.setMin(quote);
        } else if (tickerInfo.isFutures()) {
            this.setOpen(quote);
            this.setMax(quote);
            this.setVolume(quote);
            this.setMin(quote);
        } else {
            this.setOpen(quote);
            this.setMax(quote);
            this.setVolume(quote);
            this.setMin(quote);
        }
    }

    /**
     * Appends the four default cells in the fixed order open, high, volume, low, which the setters
     * below address as indices 0 to 3.
     */
    private void addDefaultGridItems(int keyColor, List<KeyValuePair> grid) {
        final Resources resources = getResources();
        KeyValuePair kv = new KeyValuePair(resources.getString(R.string.stock_open), "-");
        kv.keyColor = keyColor;
        kv.valueColor = textColor;
        grid.add(kv);

        kv = new KeyValuePair(resources.getString(R.string.stock_max), "-");
        kv.keyColor = keyColor;
        kv.valueColor = textColor;
        grid.add(kv);

        kv = new KeyValuePair(resources.getString(R.string.stock_volume), "-");
        kv.keyColor = keyColor;
        kv.valueColor = textColor;
        grid.add(kv);

        kv = new KeyValuePair(resources.getString(R.string.stock_min), "-");
        kv.keyColor = keyColor;
        kv.valueColor = textColor;
        grid.add(kv);
    }

    /**
     * A null quote shows "-"; the color is set again each time so it matches the value color from
     * initPaint.
     */
    private void setOpen(RealTimeQuote quote) {
        String value = quote == null ? "-" : quote.formatOpen();
        this.setValueText(0, value);
        this.setValueColor(0, textColor);
    }

    private void setMax(RealTimeQuote quote) {
        String value = quote == null ? "-" : quote.formatHigh();
        this.setValueText(1, value);
        this.setValueColor(1, textColor);
    }

    /**
     * Volume is a string parsed as a long, then formatted with a flag taken from isSHAOrSHE. For
     * those markets the localized volume unit is appended after the number, while a null volume
     * leaves "-" with no unit.
     */
    private void setVolume(RealTimeQuote quote) {
        TickerTuple tickerInfo = quote.tuple;
        String value = "-";
        if (quote != null && quote.volume != null) {
            value = NumberFormatter.formatLongWithOptions(Long.parseLong(quote.volume), false, tickerInfo.isSHAOrSHE());
        }
        if (tickerInfo != null && quote.volume != null && tickerInfo.isSHAOrSHE()) {
            value += SystemUtils.getContext().getString(R.string.label_volumn);
        }
        this.setValueText(2, value);
        this.setValueColor(2, textColor);
    }

    private void setMin(RealTimeQuote quote) {
        String value = quote == null ? "-" : quote.formatLow();
        this.setValueText(3, value);
        this.setValueColor(3, textColor);
    }

    private void setType(RealTimeQuote quote) {
    }

    /**
     * Sets only the text; the cell keeps the value color given in buildDataset.
     */
    private void setThreeMonthRatio(RealTimeQuote quote) {
        String value = quote == null ? "-" : quote.formatThreeMonthChangeRatio();
        this.setValueText(1, value);
    }

    private void setNonETFCumulativeNetValue(RealTimeQuote quote) {
        String value = quote == null ? "-" : quote.cumulativeNetValueText();
        this.setValueText(2, value);
    }

    /**
     * After the base handling, a non-ETF fund with page info gets its fund fee in cell 3 as a
     * plain percent; tickerInfo here is the inherited field, not a parameter.
     */
    @Override
    protected void setNonETFValue(TickerPageInfoBase result) {
        super.setNonETFValue(result);
        if (tickerInfo.isFund() && (!tickerInfo.isFundETF()) && result != null) {
            this.setValueText(3, NumberFormatter.formatPercentPlain(result.fundFeePercent));
        }
    }

}
