/*
 * Wraps one candlestick record and adds display helpers. Each price helper picks the unadjusted,
 * forward-adjusted or backward-adjusted series through kDataAt, then turns it into text or a
 * colour from the shared ResourceManager. toRealTimeQuote copies one chosen series into a realtime
 * quote, so RealTimeQuote's helpers can format candle data. The other mutable fields (selection,
 * trade date, amount, score, bounds, label) are per-instance state that callers set. The time
 * label is computed once and cached, so whichever of setTimeLabel, getTimeLabel or formatTimeLabel
 * runs first decides the text that later calls return.
 */
package com.talvidor.finance.tradinghours;

import android.graphics.Rect;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.widget.ResourceManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CandleQuote extends TickerCandleBase {
    /**
     * Default pattern for getTimeLabel, giving only a four-digit year, a dash and a two-digit
     * month.
     */
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private final ResourceManager resources = ResourceManager.getInstance();
    private boolean selected;
    private Date tradeDate;
    private BigDecimal amount;
    private Float score;
    /**
     * Holds a copy made by setBounds, so later changes to the caller's Rect do not move it; null
     * until setBounds is first called.
     */
    private Rect bounds;
    /**
     * Cached label; once it is non-null, getTimeLabel and formatTimeLabel return it as is.
     */
    private String timeLabel;

    public CandleQuote(TickerCandleBase base) {
        super(base);
    }

    /**
     * Builds a realtime quote from the series that kDataAt(index) selects. Prices and change
     * values come from that series, while innerDisc, outerDisc, pb, pe, tickerId, turnoverRate and
     * volume come from the candle itself. Each field with no candle counterpart is set to null,
     * and status gets a fixed value.
     */
    public RealTimeQuote toRealTimeQuote(int index, TickerTuple tuple) {
        TickerRealTimeBase base = new TickerRealTimeBase();
        TickerCandleRestorationBase kData = kDataAt(index);
        base.askList = null;
        base.avg = null;
        base.beta = null;
        base.bidList = null;
        // change and changeRatio come from the series' own getters rather than being recomputed
        // here from close and preClose.
        base.change = kData.getUpdownPrice();
        base.changeRatio = kData.getUpdownPercent();
        base.circulationCapital = null;
        base.close = kData.close;
        base.dealAmount = null;
        base.dealNum = null;
        base.dividend = null;
        base.yield = null;
        base.eps = null;
        base.exchangeId = null;
        base.fiftyTwoWkLow = null;
        base.fiftyTwoWkHigh = null;
        base.forwardPe = null;
        base.high = kData.high;
        base.innerDisc = innerDisc;
        base.low = kData.low;
        base.limitUp = null;
        base.limitDown = null;
        base.marketValue = null;
        base.name = null;
        base.negMarketValue = null;
        base.open = kData.open;
        base.preClose = kData.preClose;
        base.outerDisc = outerDisc;
        base.pb = pb;
        base.pe = pe;
        base.regionId = null;
        base.status = "T 1";
        base.symbol = null;
        base.tickerId = tickerId;
        base.tradeStatusName = null;
        base.turnoverRate = turnoverRate;
        base.utcOffset = null;
        base.vibrateRatio = null;
        base.volume = volume;
        return new RealTimeQuote(base, tuple);
    }

    public String formatClose(int index) {
        return NumberFormatter.orDash(kDataAt(index).close);
    }

    /**
     * Empty-value colour if close or preClose is missing, secondary text colour if the two strings
     * are equal, otherwise getFallChangeColor with true when close is above preClose. For example,
     * preClose 10.00 and close 9.50 make inverse true, so false is passed.
     */
    public int trendColorAt(int index) {
        TickerCandleRestorationBase kData = kDataAt(index);
        int color;
        if (kData.close == null || kData.preClose == null) {
            return resources.getEmptyValueColor();
        }
        // Equality here is by string, so 10.0 against 10.00 reaches the numeric branch; compareTo
        // then returns 0, inverse is false and true is passed.
        if (kData.preClose.equals(kData.close)) {
            color = resources.getReverseSecondaryTextColor();
        } else {
            boolean inverse = (new BigDecimal(kData.preClose).compareTo(new BigDecimal(kData.close)) > 0);
            color = resources.getFallChangeColor(!inverse);
        }
        return color;
    }

    /**
     * Computes (close - preClose) / preClose in double and hands the fraction to formatPercent;
     * close 10.5 against preClose 10 gives 0.05. A missing value keeps "-".
     */
    public String changeRatioText(int index) {
        String info = "-";
        TickerCandleRestorationBase kData = kDataAt(index);
        if (kData.close != null && kData.preClose != null) {
            double cp = Double.valueOf(kData.close);
            double pc = Double.valueOf(kData.preClose);
            info = NumberFormatter.formatPercent((cp - pc) / pc);
        }
        return info;
    }

    /**
     * Applies the same rule as trendColorAt to the selected series.
     */
    public int changeColorAt(int index) {
        int color;
        TickerCandleRestorationBase kData = kDataAt(index);
        if (kData.close == null || kData.preClose == null) {
            return resources.getEmptyValueColor();
        }
        if (kData.close.equals(kData.preClose)) {
            color = resources.getReverseSecondaryTextColor();
        } else {
            boolean inverse = new BigDecimal(kData.preClose).compareTo(new BigDecimal(kData.close)) > 0;
            color = resources.getFallChangeColor(!inverse);
        }
        return color;
    }

    public String formatVolume() {
        return NumberFormatter.orDash(volume);
    }

    /**
     * Volume has no direction: only its presence chooses between the empty-value and secondary
     * text colours.
     */
    public int volumeTrend() {
        return volume == null ? resources.getEmptyValueColor() : resources.getReverseSecondaryTextColor();
    }

    // 0: unadjusted data, 1: forward-adjusted data, otherwise backward-adjusted data
    public TickerCandleRestorationBase kDataAt(int index) {
        return index == 0 ? noneKData : (index == 1 ? forwardKData : afterKData);
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setTradeDate(Date tradeDate) {
        this.tradeDate = tradeDate;
    }

    public Date getTradeDate() {
        return tradeDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public Float getScore() {
        // Returns 0 until setScore has been called, so callers never receive null.
        return score == null ? 0 : score;
    }

    public void setBounds(Rect r) {
        // Stores a copy, so the caller can reuse its Rect without moving this candle's bounds.
        bounds = new Rect(r);
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public String getTimeLabel() {
        // On first use, formats the inherited tradeTime with monthFormat and caches the result; a
        // label already set by setTimeLabel or formatTimeLabel is returned instead.
        if (timeLabel == null)
            timeLabel = monthFormat.format(tradeTime);
        return timeLabel;
    }

    public String formatTimeLabel(SimpleDateFormat format) {
        // The format argument applies only while no label is cached; after any earlier label call
        // it is ignored and the cached text comes back.
        if (timeLabel == null) {
            timeLabel = format.format(tradeTime);
        }
        return timeLabel;
    }

}
