/*
 * Wraps a realtime quote snapshot together with its TickerTuple and offers, per field, a text
 * formatter and often a colour picker from the shared ResourceManager. Colour pickers give the
 * empty-value colour when the values they need are missing, the secondary text colour for values
 * with no direction, and otherwise getFallChangeColor with a boolean for the direction. Many
 * numeric fields are strings parsed with Double.valueOf or Long.valueOf, so a non-numeric string
 * there raises NumberFormatException. toCandleQuote works the other way from
 * CandleQuote.toRealTimeQuote and packs the price fields into a single candle.
 */
package com.talvidor.finance.tradinghours;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.entity.StockStatus;

public class RealTimeQuote extends TickerRealTimeBase {
    private final ResourceManager resources = ResourceManager.getInstance();
    /**
     * Used by isShaOrSheStock, by closeTrend for the paused check and by formatAvgVolume; the
     * constructor does not check it, so those calls need a non-null tuple.
     */
    public final TickerTuple tuple;

    public RealTimeQuote(TickerRealTimeBase data, TickerTuple mTuple) {
        super(data);
        this.tuple = mTuple;
    }

    public boolean isShaOrSheStock() {
        return tuple.isSHAOrSHE();
    }

    public String formatClose() {
        return NumberFormatter.orDash(close);
    }

    /**
     * Order matters. Missing prices come first. Next, equal strings or a paused tuple give the
     * secondary colour; the tuple is consulted only when the strings differ. Last, false when
     * preClose is above close, and true otherwise.
     */
    public int closeTrend() {
        if (close == null || preClose == null) {
            return resources.getEmptyValueColor();
        }
        if (preClose.equals(close) || tuple.isPaused()) {
            return resources.getReverseSecondaryTextColor();
        }
        if (PriceMath.compare(preClose, close) > 0) {
            return resources.getFallChangeColor(false);
        }
        return resources.getFallChangeColor(true);
    }

    /**
     * Recomputes the ratio as (close - preClose) / preClose, so 11 against 10 gives 0.1, instead
     * of reading the changeRatio field that formatChangeRatio shows.
     */
    public String calcChangeText() {
        String info = "-";
        if (close != null && preClose != null) {
            double cp = Double.valueOf(close);
            double pc = Double.valueOf(preClose);
            info = NumberFormatter.formatPercent((cp - pc) / pc);
        }
        return info;
    }

    public String formatChangeRatio() {
        return NumberFormatter.formatSignedPercentString(changeRatio);
    }

    /**
     * Only a changeRatio that NumberUtils.isFloat accepts gets a direction: negative gives false,
     * exactly zero the secondary colour, positive true. Null or non-numeric text keeps the
     * empty-value colour; "-0.35", for example, gives false.
     */
    public int changeRatioTrend() {
        int color = resources.getEmptyValueColor();
        if (changeRatio != null && NumberUtils.isFloat(changeRatio)) {
            if (changeRatio == null) {
                color = resources.getReverseSecondaryTextColor();
            } else {
                if (Double.valueOf(changeRatio) < 0) {
                    color = resources.getFallChangeColor(false);
                } else if (Double.valueOf(changeRatio) == 0) {
                    color = resources.getReverseSecondaryTextColor();
                } else {
                    color = resources.getFallChangeColor(true);
                }
            }
        }
        return color;
    }

    /**
     * With close present, change is parsed to double and formatted by formatWithMinDigits with
     * close as its one-element array argument; without close, the raw change string is returned
     * unformatted.
     */
    public String formatChange() {
        if (change == null) {
            return "-";
        }
        if (close != null) {
            double ch = Double.valueOf(close);
            return NumberFormatter.formatWithMinDigits(Double.valueOf(change), new String[]{close});
        }
        return change;
    }

    /**
     * Same sign rule as changeRatioTrend, applied to change.
     */
    public int changeTrend() {
        int color = resources.getEmptyValueColor();
        if (change != null && NumberUtils.isFloat(change)) {
            if (change == null) {
                color = resources.getReverseSecondaryTextColor();
            } else {
                if (Double.valueOf(change) < 0) {
                    color = resources.getFallChangeColor(false);
                } else if (Double.valueOf(change) == 0) {
                    color = resources.getReverseSecondaryTextColor();
                } else {
                    color = resources.getFallChangeColor(true);
                }
            }
        }
        return color;
    }

    public String formatOpen() {
        if (open == null) {
            return "-";
        }
        return NumberFormatter.orDash(open);
    }

    /**
     * preClose above open gives false; equal or lower gives true, so unlike closeTrend an
     * unchanged open gets no neutral colour.
     */
    public int openTrend() {
        int color = resources.getEmptyValueColor();
        if (open == null || preClose == null) {
            color = resources.getEmptyValueColor();
        } else {
            if (PriceMath.compare(preClose, open) > 0) {
                color = resources.getFallChangeColor(false);
            } else {
                color = resources.getFallChangeColor(true);
            }
        }
        return color;
    }

    /**
     * Shows "-" whenever close is missing, even if high is present; highTrend has the same close
     * requirement.
     */
    public String formatHigh() {
        return close == null || high == null ? "-" : NumberFormatter.orDash(high);
    }

    /**
     * Compares high with preClose by the same rule as openTrend.
     */
    public int highTrend() {
        int color = resources.getEmptyValueColor();
        if (close == null || high == null || preClose == null) {
            color = resources.getEmptyValueColor();
        } else {
            if (PriceMath.compare(preClose, high) > 0) {
                color = resources.getFallChangeColor(false);
            } else {
                color = resources.getFallChangeColor(true);
            }
        }
        return color;
    }

    /**
     * Parses volume to double before formatting, so a non-null volume must be numeric text;
     * formatDealAmount does the same with dealAmount.
     */
    public String formatVolume() {
        return NumberFormatter.formatDouble(volume == null ? null : Double.valueOf(volume));
    }

    public String formatDealAmount() {
        return NumberFormatter.formatDouble(dealAmount == null ? null : Double.valueOf(dealAmount));
    }

    /**
     * Requires close as well as volume, though formatVolume looks only at volume.
     */
    public int volumeTrend() {
        return close == null || volume == null ? resources.getEmptyValueColor()
                : resources.getReverseSecondaryTextColor();
    }

    public String formatLow() {
        return NumberFormatter.orDash(low);
    }

    /**
     * Same comparison as openTrend, with low in place of open.
     */
    public int lowTrend() {
        if (low == null || preClose == null) {
            return resources.getEmptyValueColor();
        }
        if (PriceMath.compare(preClose, low) > 0) {
            return resources.getFallChangeColor(false);
        }
        return resources.getFallChangeColor(true);
    }

    public String formatTurnoverRate() {
        return NumberFormatter.formatPercentString(turnoverRate);
    }

    public int turnoverRateTrend() {
        if (turnoverRate == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String formatLimitUp() {
        return NumberFormatter.orDash(limitUp);
    }

    /**
     * Whenever limitUp is present the colour is fixed at getFallChangeColor(true); its value is
     * never compared.
     */
    public int limitUpTrend() {
        if (limitUp == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getFallChangeColor(true);
    }

    public String formatVibrateRatio() {
        return NumberFormatter.formatPercentString(vibrateRatio);
    }

    /**
     * Checks low, high and preClose rather than vibrateRatio, which formatVibrateRatio shows; if
     * any of the three is missing, the result is the empty-value colour.
     */
    public int rangeTrend() {
        if (low == null || high == null || preClose == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String formatLimitDown() {
        return NumberFormatter.orDash(limitDown);
    }

    /**
     * Mirrors limitUpTrend: a present limitDown always gets false.
     */
    public int limitDownTrend() {
        return limitDown == null ? resources.getEmptyValueColor() : resources.getFallChangeColor(false);
    }

    public String peText() {
        return pe == null ? "-" : pe;
    }

    public int peTrend() {
        if (pe == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String formatNegMarketValue() {
        return NumberFormatter.formatDouble(negMarketValue == null ? null : Double.valueOf(negMarketValue));
    }

    public int negMarketValueTrend() {
        return negMarketValue == null ? resources.getEmptyValueColor()
                : resources.getReverseSecondaryTextColor();
    }

    public String formatPb() {
        return NumberFormatter.orDash(pb);
    }

    public int pbTrend() {
        return pb == null ? resources.getEmptyValueColor() : resources.getReverseSecondaryTextColor();
    }

    public String formatMarketValue() {
        return NumberFormatter.formatDouble(marketValue == null ? null : Double.valueOf(marketValue));
    }

    public int marketValueTrend() {
        if (marketValue == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    /**
     * Empty-value colour only when dividend and yield are both missing; either one is enough for
     * the secondary colour.
     */
    public int dividendTrend() {
        if (dividend == null && yield == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    /**
     * Joins the two parts with a slash, each passed through orDash on its own, so one can be
     * filled while the other is not.
     */
    public String formatDividendYield() {
        return NumberFormatter.orDash(dividend) + "/" + NumberFormatter.orDash(yield);
    }

    public int epsTrend() {
        if (eps == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String epsText() {
        return eps == null ? "-" : eps;
    }

    public int fiftyTwoWkLowTrend() {
        if (fiftyTwoWkLow == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String fiftyTwoWkLowText() {
        return fiftyTwoWkLow == null ? "-" : fiftyTwoWkLow;
    }

    public int fiftyTwoWkHighTrend() {
        if (fiftyTwoWkHigh == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String fiftyTwoWkHighText() {
        return fiftyTwoWkHigh == null ? "-" : fiftyTwoWkHigh;
    }

    public String formatAvg() {
        return avg == null ? "-" : NumberFormatter.orDash(avg);
    }

    public int avgTrend() {
        if (avg == null) {
            return resources.getEmptyValueColor();
        }
        return resources.getReverseSecondaryTextColor();
    }

    public String formatPreClose() {
        return NumberFormatter.orDash(preClose);
    }

    public String formatPreChangeRatio() {
        return NumberFormatter.formatSignedPercentString(preChangeRatio);
    }

    public String formatPreChange() {
        return NumberFormatter.orDash(preChange);
    }

    /**
     * preClose, preChange and preChangeRatio must all be present; then only the sign of preChange
     * decides, with zero counting as true.
     */
    public int preChangeTrend() {
        if (preClose == null || preChange == null || preChangeRatio == null) {
            return resources.getEmptyValueColor();
        }
        if (Double.valueOf(preChange) >= 0) {
            return resources.getFallChangeColor(true);
        }
        return resources.getFallChangeColor(false);
    }

    public String formatInnerDisc() {
        return innerDisc == null ? "-" : NumberFormatter.orDash(innerDisc);
    }

    public String formatOuterDisc() {
        return outerDisc == null ? "-" : NumberFormatter.orDash(outerDisc);
    }

    public String formatDividend() {
        return dividend == null ? "-" : NumberFormatter.orDash(dividend);
    }

    /**
     * Yield goes through percent formatting, whereas formatDividend passes the dividend through
     * orDash only.
     */
    public String formatYield() {
        return yield == null ? "-" : NumberFormatter.formatPercentString(yield);
    }

    /**
     * Parses amtOsUns to double before formatting, so it must be numeric text when present.
     */
    public String formatAmtOsUns() {
        return amtOsUns == null ? "-"
                : NumberFormatter.formatDouble(amtOsUns == null ? null : Double.valueOf(amtOsUns));
    }

    public String formatNonEtfChangeRatio() {
        // A missing appNonETFData shows "-", as in the trend and text methods.
        return appNonETFData == null ? "-"
                : NumberFormatter.formatSignedPercentString(appNonETFData.changeRatio);
    }

    /**
     * Same sign rule as changeRatioTrend, read from appNonETFData.changeRatio; a null
     * appNonETFData, a null ratio or a non-numeric ratio gives the empty-value colour.
     */
    public int nonEtfChangeRatioTrend() {
        int color = resources.getEmptyValueColor();
        if (appNonETFData == null || appNonETFData.changeRatio == null
                || !NumberUtils.isFloat(appNonETFData.changeRatio)) {
            color = resources.getEmptyValueColor();
        } else {
            if (appNonETFData.changeRatio == null) {
                color = resources.getReverseSecondaryTextColor();
            } else {
                if (Double.valueOf(appNonETFData.changeRatio) < 0) {
                    color = resources.getFallChangeColor(false);
                } else if (Double.valueOf(appNonETFData.changeRatio) == 0) {
                    color = resources.getReverseSecondaryTextColor();
                } else {
                    color = resources.getFallChangeColor(true);
                }
            }
        }
        return color;
    }

    public String formatThreeMonthChangeRatio() {
        // A missing appNonETFData shows "-" here as well.
        return appNonETFData == null ? "-"
                : NumberFormatter.formatPercentString(appNonETFData.threeMonthChangeRatio);
    }

    /**
     * Same sign rule, applied to appNonETFData.threeMonthChangeRatio.
     */
    public int threeMonthChangeRatioTrend() {
        int color = resources.getEmptyValueColor();
        if (appNonETFData == null || appNonETFData.threeMonthChangeRatio == null
                || !NumberUtils.isFloat(appNonETFData.threeMonthChangeRatio)) {
            color = resources.getEmptyValueColor();
        } else {
            if (appNonETFData.threeMonthChangeRatio == null) {
                color = resources.getReverseSecondaryTextColor();
            } else {
                if (Double.valueOf(appNonETFData.threeMonthChangeRatio) < 0) {
                    color = resources.getFallChangeColor(false);
                } else if (Double.valueOf(appNonETFData.threeMonthChangeRatio) == 0) {
                    color = resources.getReverseSecondaryTextColor();
                } else {
                    color = resources.getFallChangeColor(true);
                }
            }
        }
        return color;
    }

    /**
     * Returns the raw string with no number formatting, as does cumulativeNetValueText.
     */
    public String netValueText() {
        return appNonETFData == null || appNonETFData.netValue == null ? "-" : appNonETFData.netValue;
    }

    public String nonEtfChangeText() {
        return appNonETFData == null || appNonETFData.change == null ? "-" : appNonETFData.change;
    }

    /**
     * Same sign rule, applied to appNonETFData.change.
     */
    public int nonEtfChangeTrend() {
        int color = resources.getEmptyValueColor();
        if (appNonETFData == null || appNonETFData.change == null || !NumberUtils.isFloat(appNonETFData.change)) {
            color = resources.getEmptyValueColor();
        } else {
            if (appNonETFData.change == null) {
                color = resources.getReverseSecondaryTextColor();
            } else {
                if (Double.valueOf(appNonETFData.change) < 0) {
                    color = resources.getFallChangeColor(false);
                } else if (Double.valueOf(appNonETFData.change) == 0) {
                    color = resources.getReverseSecondaryTextColor();
                } else {
                    color = resources.getFallChangeColor(true);
                }
            }
        }
        return color;
    }

    public String cumulativeNetValueText() {
        return appNonETFData == null || appNonETFData.cumulativeNetValue == null ? "-" : appNonETFData.cumulativeNetValue;
    }

    /**
     * Long.valueOf parses the count, so upNum must be whole-number text when present; downNum and
     * flatNum follow the same pattern.
     */
    public String formatUpNum() {
        return upNum == null ? "-" : NumberFormatter.formatLong(Long.valueOf(upNum));
    }

    public String formatDownNum() {
        return downNum == null ? "-" : NumberFormatter.formatLong(Long.valueOf(downNum));
    }

    public String formatFlatNum() {
        return flatNum == null ? "-" : NumberFormatter.formatLong(Long.valueOf(flatNum));
    }

    public String formatTimeZone() {
        return timeZone == null ? "-" : NumberFormatter.orDash(timeZone);
    }

    /**
     * Parses avgVolume as a long and passes false and tuple.isSHAOrSHE() as the two options, so a
     * tuple is needed here even though the value comes from this quote.
     */
    public String formatAvgVolume() {
        return avgVolume == null ? "-"
                : NumberFormatter.formatLongWithOptions(Long.valueOf(Long.parseLong(avgVolume)), false,
                        tuple.isSHAOrSHE());
    }

    public String formatTotalShares() {
        return totalShares == null ? "-"
                : NumberFormatter.formatDouble(totalShares == null ? null : Double.valueOf(totalShares));
    }

    public String formatWeekHigh() {
        return NumberFormatter.orDash(weekHigh);
    }

    public String formatWeekLow() {
        return NumberFormatter.orDash(weekLow);
    }

    public String formatMonthHigh() {
        return NumberFormatter.orDash(monthHigh);
    }

    public String formatMonthLow() {
        return NumberFormatter.orDash(monthLow);
    }

    public String formatYrHigh() {
        return NumberFormatter.orDash(yrHigh);
    }

    public String formatYrLow() {
        return NumberFormatter.orDash(yrLow);
    }

    public String formatTargetPrice() {
        return NumberFormatter.orDash(targetPrice);
    }

    /**
     * positionsIncr is converted with intValue() and then boxed as a Long for formatLong;
     * positionsNum below is handled the same way.
     */
    public String formatPositionsIncr() {
        return positionsIncr == null ? "-" : NumberFormatter.formatLong(Long.valueOf(positionsIncr.intValue()));
    }

    public String formatPositionsNum() {
        return positionsNum == null ? "-" : NumberFormatter.formatLong(Long.valueOf(positionsNum.intValue()));
    }

    public String formatQuoteMaker() {
        return NumberFormatter.orDash(quoteMaker);
    }

    public String formatQuoteMakerAddress() {
        return NumberFormatter.orDash(quoteMakerAddress);
    }

    /**
     * Packs the price fields into one TickerCandleRestorationBase that serves as both noneKData
     * and forwardKData, so kDataAt(0) and kDataAt(1) on the result read the same object.
     * afterKData is not assigned, and the moving averages, deal fields and growthPe are null.
     */
    public CandleQuote toCandleQuote() {
        TickerCandleBase base = new TickerCandleBase();
        TickerCandleRestorationBase child = new TickerCandleRestorationBase();
        {
            child.close = close;
            child.high = high;
            child.low = low;
            child.ma5 = null;
            child.ma10 = null;
            child.ma20 = null;
            child.ma30 = null;
            child.ma60 = null;
            child.ma120 = null;
            child.preClose = preClose;
            child.open = open;
        }
        {
            base.dealAmount = null;
            base.dealNum = null;
            base.forwardKData = child;
            base.growthPe = null;
            base.innerDisc = innerDisc;
            base.marketValue = marketValue;
            base.negMarketValue = negMarketValue;
            base.noneKData = child;
            base.outerDisc = outerDisc;
            base.pb = pb;
            base.pe = pe;
            base.tickerId = tickerId;
            // tradeTime is carried over so that the candle's getTimeLabel has a time to format.
            base.tradeTime = tradeTime;
            base.turnoverRate = turnoverRate;
            base.volume = volume;
        }
        return new CandleQuote(base);
    }

    // True when a close price is present and the stock is not paused
    public boolean isTrading() {
        // The status string is parsed on every call, even when close is null.
        StockStatus status = StockStatus.fromStatusString(this.status);
        return close != null && !status.isPaused();
    }
}
