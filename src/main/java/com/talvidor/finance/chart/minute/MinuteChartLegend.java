/*
 * Draws a minute chart's price and mean lines, price-range labels and a touch crosshair with a
 * price tag, an info strip and a volume readout. CrosshairPositionListener supplies the touch
 * state: it writes touchX, touchY and touchActive, posts a MinuteSliceEntry on the EventBus and
 * asks for a redraw. Each draw hook then checks isTouchInside and the abstract allItemsFailed x
 * limit before drawing any crosshair part. updatePercentTexts must run before the labels are
 * drawn, since it fills the cached price and change texts and sizes the price tag from them. The
 * EventBus subscriber is registered in attach and unregistered in detach, except in edit mode.
 */
package com.talvidor.finance.chart.minute;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.base.RefreshableChart;
import com.talvidor.finance.chart.data.MinuteSliceEntry;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.gesture.PanTouchListener;
import com.talvidor.finance.chart.label.PriceLabel;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.tradinghours.MinuteSliceQuote;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.widget.ServerTimeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Displays a minute-by-minute chart.
 */
public abstract class MinuteChartLegend extends RefreshableChart {
    /**
     * Static, so every instance shares it; clearAll sets its time zone from the current chart on
     * each call before returning it.
     */
    protected static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    protected static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Package-private along with touchX and touchY so CrosshairPositionListener can write them;
     * isTouchInside needs this flag true before any crosshair drawing happens.
     */
    protected boolean touchActive;
    float touchX;
    float touchY;

    /**
     * Width and height of the price tag box drawn in drawBottom; both are computed by startPending
     * from the current upperPriceText and stay 0 until that runs.
     */
    private float labelWidth;
    private float labelHeight;
    private Paint textPaint = new Paint();

    private String meanLabel;

    /**
     * Filled outside this class; drawVolumeOverlay strokes upperPath in the rising color and
     * lowerPath in the falling color.
     */
    protected final Path upperPath = new Path();
    protected final Path lowerPath = new Path();
    /**
     * Base price for the grid: priceAtY returns null while it is null, and updatePercentTexts
     * treats null as 0.0.
     */
    protected Double preClose;
    /**
     * Largest change from preClose as a fraction of it; the grid spans preClose +- this ratio.
     * Null until the data gives a range.
     */
    protected Double changeRatio;

    /**
     * Cached label texts, rewritten together by updatePercentTexts on every drawLabels call.
     */
    protected String upperPriceText;
    protected String upperPercentText;
    protected String lowerPriceText;
    protected String lowerPercentText;
    private String upperChangeText;
    private String lowerChangeText;

    private EventSubscriber eventSubscriber = new EventSubscriber();

    /**
     * A 4dp oval in the trade marker color; onSettingChanged recolors it when the theme setting
     * changes.
     */
    protected GradientDrawable dotDrawable;
    protected final ResourceManager resourceManager = ResourceManager.getInstance();
    /**
     * Latest real-time quote, replaced through setOrientation on each RealTimeEvent.
     */
    protected RealTimeQuote sliceData;

    /**
     * Any exception during setup is printed and swallowed, so the object is still constructed and
     * the remaining steps are skipped.
     */
    public MinuteChartLegend() {
        try {
            textPaint.setAntiAlias(true);
            // Release events carrying the crosshair position go to a CrosshairPositionListener
            // bound to this chart, while the PanTouchListener sends taps and releases to the chart
            // itself.
            this.rightListener = createCrosshairListener();
            PanTouchListener gestureListener = new PanTouchListener();
            gestureListener.setTapListener(this);
            gestureListener.setReleaseListener(this);
            touchListener = gestureListener;

            this.dotDrawable = new GradientDrawable();
            dotDrawable.setShape(GradientDrawable.OVAL);
            int dotSize = ViewUtils.dpToPx(4.0f);
            dotDrawable.setSize(dotSize, dotSize);
            dotDrawable.setColor(resourceManager.getTradeMarkerColor());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setOrientation(RealTimeQuote rt) {
        this.sliceData = rt;
    }

    /**
     * Receives EventBus events only between attach and detach, since it is registered and
     * unregistered there.
     */
    public class EventSubscriber {

        @Subscribe
        public void onRealTimeEvent(RealTimeEvent event) {
            // Wraps the event's quote with the first ticker and stores it as sliceData.
            setOrientation(new RealTimeQuote(event.quote, getFirstTicker()));
        }

        @Subscribe
        public void onSettingChanged(SettingChangedEvent settingChangedEvent) {
            String key = settingChangedEvent.key;
            // Only the theme key changes the dot, because its color comes from the theme-dependent
            // trade marker color.
            if (key.equals("theme_index")) {
                dotDrawable.setColor(resourceManager.getTradeMarkerColor());
            }
        }
    }

    /**
     * Called with the raw touch point; x is capped at the allItemsFailed limit so the lookup never
     * goes past it, and nothing is posted when that limit is null or the touch is outside the
     * grid.
     */
    void onCrosshairMoved(int x, int y) {
        if (isTouchInside(x, y)) {
            Float endX = allItemsFailed();
            if (endX != null) {
                TickerMinuteSliceBase slice = findSliceAt(Math.min(endX, x), y);
                postSliceEvent(slice);
            }
        }
    }

    /**
     * slice may be null, which is how a cleared crosshair is announced; preClose is read as a
     * string from the first series' slice list, or null when there is none.
     */
    protected void postSliceEvent(TickerMinuteSliceBase slice) {
        TickerMinuteSliceListBase sliceList = getSliceListAt(0);
        String preClose = sliceList == null ? null : sliceList.preClose;
        EventBus.getDefault().post(new MinuteSliceEntry(slice, getChartType(), preClose, touchActive));
    }

    /**
     * Gets the slice list of the series at the given index.
     * @param index the slice list index to retrieve.
     */
    protected TickerMinuteSliceListBase getSliceListAt(int index) {
        // Returns null when there is no series at that index, so callers get null rather than an
        // exception.
        MinuteSliceSeriesBase series = getItem(index);
        return series == null ? null : series.getSlices();
    }

    @Override
    public void attach(View parentView) {
        super.attach(parentView);
        if(!parentView.isInEditMode()) {
            EventBus.getDefault().register(eventSubscriber);
        }
    }

    @Override
    public void detach(View parentView) {
        // Unregistering before super.detach mirrors attach, so the subscriber never outlives the
        // attached view.
        if(!parentView.isInEditMode()) {
            EventBus.getDefault().unregister(eventSubscriber);
        }
        super.detach(parentView);
    }

    @Override
    protected void initPaths(List<Path> paths) {
        // Index 0 is drawn as the mean line and index 1 as the price line in drawContent; both
        // must exist because getPath(1) is read whenever isDualPathEnabled is true.
        paths.add(new Path());
        paths.add(new Path());
    }

    @Override
    protected ExchangeSession createExchange() {
        // The session comes from the first ticker's exchange code, so at least one ticker must be
        // present when this is called.
        return ServerTimeManager.getInstance().getTradeTime(getTickers().get(0).getActualExchangeCode());
    }

    @Override
    protected int topHeight(int totalHeight) {
        // The result is truncated to an int; for example, a total height of 1300 gives 1000 here
        // and 100 from middleHeight.
        return (int)(totalHeight * 0.7692308F);
    }

    @Override
    protected int middleHeight(int totalHeight) {
        return (int)(totalHeight * 0.07692308F);
    }

    private boolean isTouchInside(float x, float y) {
        // The bounds are inclusive on all four sides; a cleared touch at (-1, -1) fails here as
        // well as on the flag.
        return touchActive && x >= gridBounds.left && x <= gridBounds.right &&
                y >= this.gridBounds.top && y <= gridBounds.bottom;
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        Path meanPath = getPath(0);
        // The price path is drawn first so that the mean path, drawn last, stays on top where the
        // two overlap.
        if (isDualPathEnabled()) {
            Path pricePath = getPath(1);
            ChartStyles.setThinLine(paint, resourceManager.getPriceLineColor());
            canvas.drawPath(pricePath, paint);
        }

        // last painted should be on top.
        ChartStyles.setThinLine(paint, resourceManager.getTradeMarkerColor());
        canvas.drawPath(meanPath, paint);
    }

    @Override
    protected void drawBottom(Canvas canvas, Paint paint) {
        // Draws the price tag for the touched height at the left edge of the grid.
        if (isTouchInside(touchX, touchY)) {
            int left = this.gridBounds.left;
            int top = this.gridBounds.top;
            int bottomHeight = gridBounds.height();

            Double price = priceAtY(touchY);
            if (price != null) {
                float rectLeft = left;
                float rectRight = left + labelWidth;

                float halfWidth = labelWidth / 2;
                float halfHeight = labelHeight / 2;

                // The box is centered on touchY but clamped to the grid; for example, with top 0,
                // height 200, labelHeight 20 and touchY 5, the clamp of -5 into [0, 180] gives
                // rectTop 0.
                float rectTop = NumberUtils.clampFloat(
                        touchY - halfHeight, top, top + bottomHeight - labelHeight);
                float rectBottom = rectTop + labelHeight;

                ChartStyles.setSolidFill(paint);
                canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);

                ChartStyles.setLabelStyle(paint);

                String priceString = NumberFormatter.formatWithPrecisionOf(
                        price, preClose, getFirstTicker().isIndex());

                // scale the text down if necessary.
                paint.getTextBounds(priceString, 0, priceString.length(), textBounds);
                float originalSize = paint.getTextSize();
                float actualWidth = textBounds.width();
                float availableWidth = rectRight - rectLeft;
                // Shrinks the font in proportion; for example, 60px of text in a 50px box scales
                // the size by 50/60.
                if (availableWidth < actualWidth) {
                    paint.setTextSize((availableWidth / actualWidth) * originalSize);
                }
                // The text is centered horizontally in the box, and the baseline is set half the
                // text height below the box's middle.
                canvas.drawText(priceString, rectLeft + halfWidth,
                        rectTop + halfHeight + (textBounds.height() / 2.0f), paint);
            }
        }
    }

    @Override
    protected void drawVolumeOverlay(Canvas canvas, Paint paint) {
        ResourceManager rm = ResourceManager.getInstance();
        // The stroke width follows the chart's scale, so the overlay lines keep their look at any
        // density.
        ChartStyles.setStroke(paint, (float) scale, rm.getRiseChangeColor(true));
        canvas.drawPath(upperPath, paint);
        ChartStyles.setStroke(paint, (float) scale, rm.getRiseChangeColor(false));
        canvas.drawPath(lowerPath, paint);
    }

    @Override
    protected void drawTop(Canvas canvas, Paint paint) {
        if (isTouchInside(touchX, touchY)) {
            Float endX = allItemsFailed();
            if (endX != null) {
                int left = gridBounds.left;
                int top = gridBounds.top;
                int paintWidth = gridBounds.width();
                int height = gridBounds.height();

                // Clamping to endX keeps the vertical crosshair line from passing the point the
                // subclass reports as the end.
                float dotX = Math.min(touchX, endX);
                float dotY = touchY;

                ChartStyles.setOutlineStyle(paint);
                canvas.drawLine(dotX, top, dotX, top + height, paint);
                canvas.drawLine(left, dotY, left + paintWidth, dotY, paint);
            }
        }
    }

    @Override
    protected void drawExtra(Canvas canvas, Paint paint) {
        if (isTouchInside(touchX, touchY)) {
            Float endX = allItemsFailed();
            if (endX != null) {
                // Draws the same clamped vertical line through the lower area so it lines up with
                // the main grid's crosshair.
                float dotX = Math.min(touchX, endX);

                ChartStyles.setOutlineStyle(paint);
                canvas.drawLine(dotX, lowerBounds.top, dotX, lowerBounds.bottom, paint);
            }
        }
    }

    @Override
    protected void drawBackground(Canvas canvas, Paint paint) {
        if (isTouchInside(touchX, touchY)) {
            Float endX = allItemsFailed();
            if (endX != null) {
                TickerMinuteSliceBase slice = findSliceAt(Math.min(endX, touchX), touchY);

                if (slice != null) {
                    final int LEFT =  gridBounds.left;
                    // TOP is computed but not used below.
                    final int TOP = gridBounds.top + (int)PADDING * 2;
                    final int RIGHT = gridBounds.right;

                    final Paint LABEL_PAINT = paint;
                    ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT, resourceManager.getNeutralIndicatorColor());
                    LABEL_PAINT.getTextBounds("XX:XX", 0, "XX:XX".length(), textBounds);
                    // The strip height comes from measuring the sample "XX:XX" plus top padding,
                    // so it does not depend on the actual texts.
                    final int BASELINE = gridBounds.top + (int) textBounds.height() + (int)PADDING * 2;

                    // Fill the background.
                    LABEL_PAINT.setColor(ResourceManager.getInstance().getTextPrimaryColor());
                    LABEL_PAINT.setStyle(Style.FILL);
                    LABEL_PAINT.setAlpha(204);  // 80%
                    // The translucent band spans the full grid width from its top down to BASELINE
                    // and sits behind the labels drawn next.
                    canvas.drawRect(LEFT, gridBounds.top, gridBounds.right, BASELINE, paint);

                    // draw the labels.
                    int x = LEFT;
                    TickerMinuteSliceListBase sliceList = getSliceListAt(0);
                    // draw the time
                    MinuteSliceQuote quote = new MinuteSliceQuote(slice);
                    Date date = quote.tradeTime;

                    // clearAll applies this chart's time zone to the shared formatter before
                    // formatting the slice's trade time.
                    String time = clearAll().format(date);
                    ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT, resourceManager.getNeutralIndicatorColor());
                    LABEL_PAINT.getTextBounds(time, 0, time.length(), textBounds);
                    canvas.drawText(time, x, BASELINE, paint);
                    x += textBounds.width() + (int)PADDING * 2;

                    // draw the avg price
                    String avgText = SystemUtils.getContext()
                            .getString(R.string.stock_legend_mean_price) + quote.formatAvg();
                    ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT, resourceManager.getAvgLineColor());
                    LABEL_PAINT.getTextBounds(avgText, 0, avgText.length(), textBounds);
                    // The mean price is skipped only for an index ticker whose slice has no avg
                    // value; it still takes up space in every other case.
                    if (!getFirstTicker().isIndex() || !TextUtils.isEmpty(quote.avg)) {
                        canvas.drawText(avgText, x, BASELINE, paint);
                        x += textBounds.width() + (int) PADDING * 2;
                    }

                    // draw the price
                    String priceText = SystemUtils.getContext()
                            .getString(R.string.stock_legend_price) + quote.formatClose();
                    ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT,
                            resourceManager.getTextSecondaryColor());
                    LABEL_PAINT.getTextBounds(priceText, 0, priceText.length(), textBounds);
                    canvas.drawText(priceText, x, BASELINE, paint);
                    x += textBounds.width() + (int)PADDING * 2;

                    // draw the changeRatio
                    String changeText = SystemUtils.getContext()
                            .getString(R.string.stock_legend_updown_ratio) +
                            quote.changeRatioText(sliceList.preClose);
                    // The color depends on how the slice's close compares with the first series'
                    // preClose, and the ratio text is computed against that same value.
                    int changColor = quote.closeTrendAgainst(sliceList.preClose);
                    ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT, changColor);
                    LABEL_PAINT.getTextBounds(changeText, 0, changeText.length(), textBounds);
                    canvas.drawText(changeText, x, BASELINE, paint);
                    x += textBounds.width() + (int)PADDING * 2;

                    // draw the volume
                    String volumeNumber = quote.volume == null ? "-" :
                            NumberFormatter.formatLongWithOptions(Long.parseLong(quote.volume),
                                    false, getFirstTicker().isSHAOrSHE());
                    if(getFirstTicker()!=null && getFirstTicker().isSHAOrSHE()) {
                        volumeNumber+=SystemUtils.getContext().getString(R.string.label_volumn);
                    }

                    String volumeText = SystemUtils.getContext()
                            .getString(R.string.stock_legend_volume) +
                            volumeNumber;
                    ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT, resourceManager.getVolumeTouchColor());
                    LABEL_PAINT.getTextBounds(volumeText, 0, volumeText.length(), textBounds);
                    // wrap the volume onto a second line when it doesn't fit.
                    if (x + textBounds.width() > RIGHT) {
                        paint.setColor(ResourceManager.getInstance().getTextPrimaryColor());
                        paint.setStyle(Style.FILL);
                        paint.setAlpha(204);
                        canvas.drawRect(LEFT, BASELINE+1, RIGHT, (int)PADDING * 2 + BASELINE +
                                (int) textBounds.height(), paint);
                        ChartStyles.setTextStyle(LABEL_PAINT, Align.LEFT, resourceManager.getVolumeTouchColor());
                        canvas.drawText(volumeText, LEFT, (int) PADDING * 2 + BASELINE +
                                (int)textBounds.height(), paint);
                    }else {
                        canvas.drawText(volumeText, x, BASELINE, paint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawFooter(Canvas canvas, Paint paint) {
        if (isTouchInside(touchX, touchY)) {
            Float endX = allItemsFailed();
            if (endX != null) {
                float actualX = Math.min(touchX, endX);

                TickerMinuteSliceBase slice = findSliceAt(actualX, touchY);
                // Shows traded volume at the top-left of the lower area, and only when the touched
                // slice has a volume.
                if (slice != null && slice.volume != null) {
                    ChartStyles.setSmallLabelStyle(paint, Align.LEFT);
                    boolean isForexOrCrypto=getFirstTicker().isSHAOrSHE();
                    // The label resource and the formatting flag both follow isSHAOrSHE of the
                    // first ticker.
                    int label = isForexOrCrypto ? R.string.stock_deal_amount_in_hand :R.string.stock_deal_amount_raw;
                    String volumeText = SystemUtils.getActivity().getResources().getString(label) +
                            NumberFormatter.formatLongWithOptions(Long.parseLong(slice.volume),
                                    false, isForexOrCrypto);
                    paint.getTextBounds(volumeText, 0, volumeText.length(), textBounds);
                    canvas.drawText(volumeText, lowerBounds.left, lowerBounds.top + textBounds.height(), paint);
                }
            }
        }
    }

    protected Double priceAtY(float y) {
        // Linear map around the grid's midline, which stands for preClose: the top edge gives
        // preClose*(1+changeRatio) and the bottom edge gives preClose*(1-changeRatio). For
        // example, with top 0, height 200, y 50, changeRatio 0.1 and preClose 10, changeHeight is
        // -50, the ratio is 1.05 and the price is 10.5.
        if (preClose != null && changeRatio != null) {
            float changeHeight =
                    y - (gridBounds.top + gridBounds.height() / 2.0f);
            float availableSpace = gridBounds.height() / 2.0f;

            double priceRatio = 1 - (changeHeight / availableSpace) * changeRatio;
            return preClose * priceRatio;
        }

        return null;
    }

    @Override
    protected void drawLabels(Canvas canvas, Paint paint) {
        // updatePercentTexts rebuilds the cached texts first, so the labels reflect the current preClose
        // and changeRatio. The copies below are read after that refresh.
        updatePercentTexts();
        String upperPriceText = this.upperPriceText;
        String lowerPriceText = this.lowerPriceText;
        String meanText = this.meanLabel;
        String upperChangeText = this.upperChangeText;
        String lowerChangeText = this.lowerChangeText;
        float yPadding = PADDING;


        int left = gridBounds.left;
        int top = gridBounds.top;
        int paintWidth = gridBounds.width();
        int height = gridBounds.height();

        // draw the prices
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.NORMAL, Align.LEFT);
        paint.getTextBounds(upperPriceText, 0, upperPriceText.length(), textBounds);
        // The upper price sits at the top-left, mean text at the vertical middle and lower price
        // at the bottom-left, matching what priceAtY gives at those heights.
        canvas.drawText(upperPriceText, left, top + textBounds.height() + yPadding, paint);

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.NORMAL, Align.LEFT);
        paint.getTextBounds(meanText, 0, meanText.length(), textBounds);
        canvas.drawText(meanText, left, top + (textBounds.height() + height) / 2.0f, paint);

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.NORMAL, Align.LEFT);
        ViewUtils.drawTextCentered(canvas, lowerPriceText,left, top + height - yPadding, paint);

        // draw the change ratios
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Align.RIGHT);
        paint.getTextBounds(upperChangeText, 0, upperChangeText.length(), textBounds);
        canvas.drawText(upperChangeText, left + paintWidth, top + textBounds.height() + yPadding, paint);

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Align.RIGHT);
        ViewUtils.drawTextCentered(canvas, lowerChangeText, left + paintWidth, top + height - yPadding, paint);
    }

    @Override
    protected void updatePercentTexts() {
        // preClose falls back to 0.0 so formatting never sees null, and meanText is the preClose
        // value formatted at its own precision.
        Double preClose = this.preClose == null ? 0.0 : this.preClose;
        Double changeRatio = this.changeRatio;
        TickerTuple ct = getFirstTicker();

        String meanText = NumberFormatter.formatWithPrecisionOf(preClose, preClose, ct.isIndex());
        String upperPriceText;
        String upperPercentText;
        String lowerPriceText;
        String lowerPercentText;
        String upperChangeText;
        String lowerChangeText;

        // With no range, all four price texts show the base price and the change texts show zero.
        if (changeRatio == null) {
            upperPriceText = upperPercentText = lowerPriceText = lowerPercentText = meanText;
            upperChangeText = "+0.00%";
            lowerChangeText = "-0.00%";
        } else {
            // For example, preClose 10 and changeRatio 0.05 give changeCost 0.5, upper 10.5, lower
            // 9.5 and change texts "+5.00%" and "-5.00%".
            double changeCost = preClose * changeRatio;
            upperPriceText = NumberFormatter.formatWithPrecisionOf(preClose + changeCost, preClose, ct.isIndex());
            upperPercentText = NumberFormatter.formatFixedWithPrecisionOf(preClose + changeCost, preClose, ct.isIndex());
            lowerPriceText = NumberFormatter.formatWithPrecisionOf(preClose - changeCost, preClose, ct.isIndex());
            lowerPercentText = NumberFormatter.formatFixedWithPrecisionOf(preClose - changeCost, preClose, ct.isIndex());

            double percent = changeRatio * 100;
            upperChangeText = String.format("+%.2f%%", percent);
            lowerChangeText = String.format("%.2f%%", -percent);
        }

        this.upperPercentText = upperPercentText;
        this.lowerPercentText = lowerPercentText;
        this.upperPriceText = upperPriceText;
        this.lowerPriceText = lowerPriceText;
        this.meanLabel = meanText;
        this.upperChangeText = upperChangeText;
        this.lowerChangeText = lowerChangeText;
        // Must run after upperPriceText is assigned above, because the tag size is measured from
        // it.
        startPending();
    }

    private void startPending() {
        ChartStyles.setLabelStyle(textPaint);
        String number = upperPriceText;
        // measure with '8' in place of every character but '.' so the label fits any value.
        StringBuilder sb = new StringBuilder();
        // For example, "12.34" becomes "88.88", so the measured width holds any value with the
        // same number of digits.
        for (int i = 0, len = number.length(); i < len; ++i) {
            if (number.charAt(i) != '.') {
                sb.append('8');
            } else {
                sb.append('.');
            }
        }
        number = sb.toString();
        textPaint.getTextBounds(number, 0, number.length(), textBounds);
        labelWidth = textBounds.width() + PADDING * 2;

        FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The height uses the full font extent from top to bottom rather than measured text
        // bounds, so it is the same for every string.
        labelHeight = (fontMetrics.bottom - fontMetrics.top) + PADDING * 2;
    }

    @Override
    public PriceLabel createLabel(int index, float y) {
        // The first part of the label is always empty; the second is the mean price text, or empty
        // for an index, colored with the mean line color.
        SpannableString[] stringArray = new SpannableString[2];
        stringArray[0] = new SpannableString("");

        String averageStickConetent = stopActive();
        stringArray[1] = new SpannableString(averageStickConetent);
        stringArray[1].setSpan(new ForegroundColorSpan(resources.getColor(R.color.time_chart_mean_line_color_day)), 0, averageStickConetent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new PriceLabel(stringArray[0], stringArray[1], 1.0f);
    }

    @Override
    public SpannableString getEmptyText() {
        String averageStickContent="";

        averageStickContent=averageStickContent+stopActive();

        int meanEnd = averageStickContent.length();
        // closeStart and closeEnd both equal the text length, so the second span covers no
        // characters and only the mean color shows.
        int closeStart = averageStickContent.length();
        int closeEnd = averageStickContent.length();

        SpannableString content = new SpannableString(averageStickContent);
        content.setSpan(new ForegroundColorSpan(resources.getColor(R.color.time_chart_mean_line_color_day)), 0, meanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(resources.getColor(R.color.time_chart_index_line_color_day)), closeStart, closeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    private String stopActive() {
        TickerTuple ct = getFirstTicker();
        String content;
        // Index tickers get an empty string; other tickers get the mean price label followed by
        // the restartTimer value, formatted with the isStock flag.
        if (ct.isIndex()) {
            content = "";
        } else {
            String resultAvgPrice = resources
                    .getString(R.string.stock_legend_mean_price) + NumberFormatter.formatFloat(restartTimer(),
                    (ct.isStock()));
            content = resultAvgPrice;
        }
        return content;
    }

    private BaseGestureListener.ReleaseListener createCrosshairListener() {
        return new CrosshairPositionListener(this);
    }

    /**
     * Subclasses return the x limit used to cap the crosshair; null stops every crosshair draw and
     * every slice post.
     */
    protected abstract Float allItemsFailed();

    public SimpleDateFormat clearAll() {
        // This changes the shared static formatter, so the zone set by the last caller is the one
        // in effect.
        timeFormat.setTimeZone(timeZone);
        return timeFormat;
    }

    protected boolean isDualPathEnabled() {
        // Subclasses can return false to draw only the mean path.
        return true;
    }

    protected abstract Float restartTimer();

    /**
     * Called with x already capped at the allItemsFailed limit; a null result skips the info strip
     * and the footer volume, and is posted as it is by onCrosshairMoved.
     */
    protected abstract TickerMinuteSliceBase findSliceAt(float endX, float y);
}
