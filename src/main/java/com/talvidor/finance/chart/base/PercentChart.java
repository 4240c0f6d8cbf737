/*
 * Base for charts with a percentage axis: on each label pass it formats full and half percent
 * strings from the larger absolute value of lastPrice and previousClose, and draws zero, up and
 * down labels on the grid band's right edge. After each layout change it sets the inherited scale
 * to chart width divided by the subclass's point count. Every ticker update resets the exchange
 * time zone here and in the shared ExchangeSession and DateUtils state.
 */
package com.talvidor.finance.chart.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.widget.ChartWidget;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public abstract class PercentChart extends BaseChart implements ChartWidget {

    protected static final int PADDING_TOP = 4, PADDING_BOTTOM = 4;

    protected final Rect textRect = new Rect();
    protected String downPercentText, downHalfText;
    protected String upPercentText, upHalfText;
    protected Double previousClose;
    protected Double lastPrice;
    protected Double fixedChange;
    protected final List<Path> paths = new ArrayList<>();
    protected ResourceManager textStyle = ResourceManager.getInstance();
    protected TimeZone timeZone = TimeZone.getDefault();
    protected Bitmap backgroundBitmap = BitmapFactory.decodeResource(SystemUtils.getContext().getResources(), R.drawable.daily_time_bg);

    @Override
    protected void drawLabels(Canvas canvas, Paint paint) {
        final Rect bounds = gridBounds;
        final int left = bounds.left;
        final int top = bounds.top;
        final int height = bounds.height();
        final int right = left + bounds.width();
        final int bottom = top + height;
        // Texts are rebuilt on every pass, so they follow the current prices without a separate
        // update call.
        updatePercentTexts();
        String upPercent = upPercentText;
        String downPercent = downPercentText;
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.NORMAL, Paint.Align.RIGHT);
        paint.getTextBounds("0.00%", 0, "0.00%".length(), textRect);
        // A baseline at top + (text height + band height) / 2 centres the zero label; with a
        // 200-pixel band and 20-pixel text it lands 110 pixels below the top.
        canvas.drawText("0.00%", right, top + (textRect.height() + height) / 2f, paint);
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Paint.Align.RIGHT);
        paint.getTextBounds(upPercent, 0, upPercent.length(), textRect);
        // A baseline one text height below the top keeps the up label inside the band's top edge.
        canvas.drawText(upPercent, right, textRect.height() + top, paint);
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Paint.Align.RIGHT);
        paint.getTextBounds(downPercent, 0, downPercent.length(), textRect);
        ViewUtils.drawTextCentered(canvas, downPercent, right, bottom, paint);
    }

    protected void updatePercentTexts() {
        final Double change = maxAbsChange();
        String upPercent, upHalf;
        String downPercent, downHalf;
        if (change == null) {
            upPercent = upHalf = "+0.00%";
            downPercent = downHalf = "-0.00%";
        } else {
            // With change 0.05 this gives +5.00%, +2.50%, -5.00% and -2.50%; String.format uses
            // the default locale, so the decimal mark follows it.
            upPercent = String.format("+%.2f%%", Double.valueOf(change.doubleValue() * 100.0));
            upHalf = String.format("+%.2f%%", Double.valueOf(change.doubleValue() / 2.0 * 100.0));
            downPercent = String.format("%.2f%%", Double.valueOf(-change.doubleValue() * 100.0));
            downHalf = String.format("%.2f%%", Double.valueOf(-change.doubleValue() / 2.0 * 100.0));
        }
        upPercentText = upPercent;
        upHalfText = upHalf;
        downPercentText = downPercent;
        downHalfText = downHalf;
    }

    // Larger absolute value of the two, or null when both are missing
    protected Double maxAbsChange() {
        final Double last = lastPrice;
        final Double previous = previousClose;
        Double change = null;
        Double diff = null;
        // Example: last -12.5 and previous 10 give 12.5, while only previous 10 gives 10.
        if (last != null) {
            diff = Math.abs(last);
            change = diff;
        }
        if (previous != null) {
            if (diff != null) {
                change = Math.max(diff, Math.abs(previous));
            } else {
                change = Math.abs(previous);
            }
        }
        return change;
    }


    @Override
    protected void onLayoutChanged() {
        super.onLayoutChanged();
        // Runs after the base hook, by which point the bands have been recomputed.
        updateScale();
    }

    private void updateScale() {
        float count = getPointCount();
        // Counts below one leave the previous scale in place rather than dividing by zero; a width
        // of 400 over 200 points gives 2 pixels per point.
        if (count >= 1.0F) {
            scale = chartBounds.width() / count;
        }
    }

    @Override
    public void setTicker(TickerTuple ticker) {
        // super.setTicker calls the overridden setTickers, which already updates the zone, so the
        // zone is set twice for one ticker.
        super.setTicker(ticker);
        updateTimeZone();
    }

    @Override
    public void setTickers(List<TickerTuple> tickers) {
        super.setTickers(tickers);
        updateTimeZone();
    }

    /**
     * Sets the exchange time zone for this chart and for the shared ExchangeSession and DateUtils
     * state, so the latest ticker set changes it for all users. Needs at least one ticker.
     */
    protected void updateTimeZone() {
        String timeZoneID = ExchangesManager.getInstance().getExchangeTimeZone(getFirstTicker().exchangeCode);
        ExchangeSession.setCalendarZone(timeZoneID);
        timeZone = TimeZone.getTimeZone(timeZoneID);
        DateUtils.setTimeZone(timeZoneID);
    }

    /**
     * Number of points across the chart width; values below one leave scale unchanged.
     */
    protected abstract float getPointCount();
}
