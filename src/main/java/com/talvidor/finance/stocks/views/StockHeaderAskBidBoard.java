/*
 * Draws a ten-row order book, five ask levels above five bid levels, where each row shows a
 * numbered side label, a price coloured against the previous close and a right-aligned volume.
 * Quotes arrive through an EventBus subscriber that is registered only while the view is attached.
 * Each event becomes a RealTimeQuote, setTickerRealTime rebuilds four parallel per-row lists from
 * it and invalidates, and onDraw reads those lists. onMeasure turns the spacing weights into pixel
 * gaps that onDraw steps through, and XML attributes override the defaults set during
 * construction.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.AppStyles;
import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.networkapi.beans.TickerPriceVolumePair;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class StockHeaderAskBidBoard extends View {

    // five ask rows followed by five bid rows
    private static final int ROW_COUNT = 10;

    /**
     * The text size is given in sp and converted to pixels in init; the two spacing defaults are
     * relative weights, not pixels.
     */
    private static final int DEFAULT_TEXT_SIZE = 11;
    private static final int DEFAULT_ROW_SPACING = 10;
    private static final int DEFAULT_CENTER_SPACING = 22;

    private final Paint paint = new Paint();
    private final Rect textBounds = new Rect();
    /**
     * These are parallel per-row lists indexed 0 to 9: rows 0 to 4 hold asks with the fifth level
     * on top, and rows 5 to 9 hold bids from the first level down; a null price or volume is drawn
     * as "--".
     */
    private final List<String> prices = new ArrayList<String>(ROW_COUNT);
    private final List<String> volumes = new ArrayList<String>(ROW_COUNT);
    private final List<Integer> priceColors = new ArrayList<Integer>(ROW_COUNT);
    private final List<Integer> volumeColors = new ArrayList<Integer>(ROW_COUNT);
    /**
     * One instance is kept so that the same object can be unregistered in onDetachedFromWindow.
     */
    private final TickerEventSubscriber subscriber = new TickerEventSubscriber();

    private ResourceManager colors;
    private String askLabel;
    private String bidLabel;
    /**
     * Full font height (bottom minus top) at textSize, recomputed by setTextSize; onMeasure and
     * onDraw use it as the height of every row.
     */
    private int lineHeight;
    private float textSize;
    private float rowSpacingWeight;
    private float centerSpacingWeight;
    /**
     * Pixel gaps derived in onMeasure from the weights; they stay zero until the first measure
     * pass.
     */
    private float rowSpacingPixels;
    private float centerSpacingPixels;
    private TickerTuple tickerInfo;

    public StockHeaderAskBidBoard(Context context) {
        super(context);
        // Boards created in code keep the init defaults, since no attributes are read.
        init();
    }

    public StockHeaderAskBidBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs first so that its defaults are the fallback values applyAttributes uses for
        // attributes not set in XML.
        init();
        applyAttributes(context, attrs);
    }

    public StockHeaderAskBidBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        applyAttributes(context, attrs);
    }

    private void init() {
        colors = ResourceManager.getInstance();
        paint.setAntiAlias(true);
        Resources res = getResources();
        askLabel = res.getString(R.string.stock_ask);
        bidLabel = res.getString(R.string.stock_bid);
        // Going through the setter also computes lineHeight from the paint's font metrics.
        setTextSize(ViewUtils.spToPx(DEFAULT_TEXT_SIZE));
        setRowSpacingWeight(DEFAULT_ROW_SPACING);
        setCenterSpacingWeight(DEFAULT_CENTER_SPACING);
        resetLists();
    }

    /**
     * Fills ten null rows with the empty-value colour; add(i, ...) inserts, so this gives ten rows
     * only when the lists start empty, as they do when init calls it.
     */
    private void resetLists() {
        for (int i = 0; i < ROW_COUNT; i++) {
            prices.add(i, null);
            volumes.add(i, null);
            priceColors.add(i, colors.getEmptyValueColor());
            volumeColors.add(i, colors.getEmptyValueColor());
        }
    }

    /**
     * Appends one blank row; callers rely on rows being added in order so that each one lands at
     * the next row index.
     */
    private void addPlaceholderRow() {
        prices.add(null);
        volumes.add(null);
        priceColors.add(colors.getEmptyValueColor());
        volumeColors.add(colors.getEmptyValueColor());
    }

    public void setRowSpacingWeight(float weight) {
        rowSpacingWeight = weight;
        invalidate();
    }

    public void setCenterSpacingWeight(float weight) {
        centerSpacingWeight = weight;
        invalidate();
    }

    public void setTextSize(float px) {
        textSize = px;
        paint.setTextSize(textSize);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        lineHeight = metrics.bottom - metrics.top;
        invalidate();
    }

    public void setTickerInfo(TickerTuple tickerInfo) {
        this.tickerInfo = tickerInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isInEditMode is true in the layout editor preview, where the bus is left alone.
        if (!isInEditMode()) {
            // Registering only while attached keeps the bus from holding this view, through the
            // inner subscriber, after it leaves the window.
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
        super.onDetachedFromWindow();
    }

    /** Splits the height left after the rows into eight gaps between rows and one gap
     *  between the asks and the bids, in proportion to their weights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a height of 300 with no padding and a lineHeight of 20 leaves 100 px; the
        // default weights give 10*8+22=102, so each row gap is about 9.8 px and the centre gap
        // about 21.6 px. A view shorter than ten lines makes both gaps negative.
        int spacesHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() - lineHeight * ROW_COUNT;
        float totalSpaceWeight = rowSpacingWeight * (ROW_COUNT - 2) + centerSpacingWeight;
        rowSpacingPixels = spacesHeight * rowSpacingWeight / totalSpaceWeight;
        centerSpacingPixels = spacesHeight * centerSpacingWeight / totalSpaceWeight;
    }

    public void setTickerRealTime(final RealTimeQuote real) {
        // A null quote leaves the current rows as they are and does not redraw.
        if (real == null) return;
        List<TickerPriceVolumePair> asks = real.askList;
        List<TickerPriceVolumePair> bids = real.bidList;
        // If both sides are missing, the rows are reset to blanks instead of being rebuilt.
        if (asks != null || bids != null) {
            int emptyColor = colors.getEmptyValueColor();
            int riseColor = colors.getFallChangeColor(true);
            int fallColor = colors.getFallChangeColor(false);
            int volumePop = colors.getReverseSecondaryTextColor();
            final List<String> localPrices = prices;
            final List<String> localVolumes = volumes;
            final List<Integer> localPriceColors = priceColors;
            final List<Integer> localVolumeColors = volumeColors;
            // The lists are rebuilt from empty: the ask block always adds exactly five rows and
            // the bid block five more, which lets the index-based add calls below act as appends.
            localPrices.clear();
            localVolumes.clear();
            localPriceColors.clear();
            localVolumeColors.clear();
            if (asks != null) {
                // the fifth ask goes on top, the first ask right above the bids
                for (int x = 4; x >= 0; --x) {
                    // x=4 maps to row 0 and x=0 to row 4; because x counts down, index always
                    // equals the current list size.
                    final int index = 4 - x;
                    if (x < asks.size()) {
                        final TickerPriceVolumePair ask = asks.get(x);
                        localPrices.add(index, ask.price);
                        // A non-numeric volume makes Long.parseLong throw; tickerInfo must be set
                        // beforehand because its isSHAOrSHE result is passed to the formatter.
                        String volumeString = ask.volume == null ? "-"
                                : NumberFormatter.formatLongWithOptions(Long.parseLong(ask.volume), false, tickerInfo.isSHAOrSHE());
                        localVolumes.add(index, volumeString);
                        int rise = PriceMath.compare(ask.price, real.preClose);
                        // A price above the previous close takes the colour from
                        // getFallChangeColor(true), one below takes the colour from
                        // getFallChangeColor(false), and an equal price takes the empty-value
                        // colour.
                        int priceColor = rise == 0 ? emptyColor : (rise > 0 ? riseColor : fallColor);
                        localPriceColors.add(index, priceColor);
                        int volumeColor = ask.volume == null ? emptyColor : volumePop;
                        localVolumeColors.add(index, volumeColor);
                    } else { // ask row x empty:
                        addPlaceholderRow();
                    }
                }
            } else {
                // keep the bids in rows 5 to 9
                for (int x = 0; x < ROW_COUNT / 2; ++x) {
                    addPlaceholderRow();
                }
            }
            if (bids != null) {
                // Bid level x-5 goes to row x; the ask block has left exactly five rows, so x
                // equals the list size here as well.
                for (int x = 5; x < ROW_COUNT; ++x) {
                    if (x - 5 < bids.size()) {
                        final TickerPriceVolumePair bid = bids.get(x - 5);
                        localPrices.add(x, bid.price);
                        String volumeString = bid.volume == null ? "-"
                                : NumberFormatter.formatLongWithOptions(Long.parseLong(bid.volume), false, tickerInfo.isSHAOrSHE());
                        localVolumes.add(x, volumeString);
                        int rise = PriceMath.compare(bid.price, real.preClose);
                        int priceColor = rise == 0 ? emptyColor : (rise > 0 ? riseColor : fallColor);
                        localPriceColors.add(x, priceColor);
                        int volumeColor = bid.volume == null ? emptyColor : volumePop;
                        localVolumeColors.add(x, volumeColor);
                    } else { // bid row x empty
                        addPlaceholderRow();
                    }
                }
            } else {
                for (int x = 0; x < ROW_COUNT / 2; ++x) {
                    addPlaceholderRow();
                }
            }
        } else {
            resetLists();
        }
        invalidate();
    }

    private void onRealTimeUpdate(final RealTimeEvent event) {
        // Combines the event's quote with the current tickerInfo and then follows the same path as
        // a direct setTickerRealTime call.
        setTickerRealTime(new RealTimeQuote(event.quote, this.tickerInfo));
    }

    /** Draws the asks above the bids, each row as label, price and volume; the text of a row
     *  is shrunk when it would be wider than the view.
     *
     *  @param canvas (to draw on)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int endX = getWidth();
        int startY = getPaddingTop();
        int startX = getPaddingLeft();
        int endXNoPad = endX - getPaddingRight();
        final List<String> localPrices = prices;
        final List<String> localVolumes = volumes;
        final List<Integer> localPriceColors = priceColors;
        final List<Integer> localVolumeColors = volumeColors;
        float centerYInView;
        for (int x = 0; x < ROW_COUNT; ++x) {
            // The size is reset for each row because the previous row may have shrunk it.
            paint.setTextSize(textSize);
            int last = ROW_COUNT / 2 - 1; // last ask row
            String book = x <= last ? askLabel : bidLabel;
            // Labels count outward from the centre: rows 0 to 4 get 5 down to 1, and rows 5 to 9
            // get 1 up to 5.
            String memberNumberString = String.valueOf(x <= last ? last - x + 1 : x - last);
            String leftFixedThoughDifferentLength = book + memberNumberString;
            String rightFixedLength = localPrices.get(x) == null ? "--" : NumberFormatter.orDash(localPrices.get(x));
            String leftAndRightFixedLength = leftFixedThoughDifferentLength + " " + rightFixedLength;
            String sanitizedVolumeString = localVolumes.get(x) == null ? "--" : NumberFormatter.orDash(localVolumes.get(x));
            // The row is measured as one string with "xx" standing in for the gaps, so a single
            // shrink factor covers label, price and volume together.
            String textWithVolumeString = leftAndRightFixedLength + "xx" + sanitizedVolumeString;
            paint.getTextBounds(textWithVolumeString, 0, textWithVolumeString.length(), textBounds);
            float textWidth = (float)textBounds.width();
            // The ratio is taken against the full view width, padding included, and clamped to at
            // least 1 so text only ever shrinks: a 330 px row in a 300 px view gives 1.1 and a
            // text size of textSize/1.1.
            float widthRatio = textWidth / endX;
            widthRatio = Math.max(widthRatio, 1);
            paint.setTextSize(textSize/widthRatio);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setStrokeWidth(0);
            // textBounds still holds the bounds at the unshrunk size, so its height is scaled by
            // the ratio; the baseline sits half of lineHeight plus that scaled height below the
            // row top.
            centerYInView = startY + (lineHeight + (textBounds.height() / widthRatio)) / 2f;
            paint.setColor(colors.getNeutralTextColor());
            canvas.drawText(leftFixedThoughDifferentLength, startX, centerYInView, paint);
            String differentButFixedWithPriceAdded = leftFixedThoughDifferentLength + "x"/*gap*/;
            // This is measured at the shrunk size, so the price starts one "x" width after the
            // label, whatever the label's length.
            paint.getTextBounds(differentButFixedWithPriceAdded, 0, differentButFixedWithPriceAdded.length(), textBounds);
            float halfGapRemainder = textBounds.width() + startX;
            paint.setColor(localPriceColors.get(x));
            canvas.drawText(rightFixedLength, halfGapRemainder, centerYInView, paint);
            // The volume is right-aligned to the padded right edge; the alignment goes back to
            // LEFT at the next row.
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(localVolumeColors.get(x));
            canvas.drawText(sanitizedVolumeString, endXNoPad, centerYInView, paint);
            // After row 4, the last ask, the centre gap is added; every other row adds the row
            // gap. The int cast drops the fraction of each step, so later rows sit slightly higher
            // than the exact sum.
            startY = (int)(startY + (x != (ROW_COUNT)/2 - 1 ? lineHeight + rowSpacingPixels : lineHeight + centerSpacingPixels));
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.StockHeaderStyles.AskBidBoard);
        try {
            int count = a.getIndexCount();
            for (int index = 0; index < count; ++index) {
                int attr = a.getIndex(index);
                // Indices are positions in the AskBidBoard styleable array; each fallback is the
                // current value, so an attribute absent from XML leaves the init default in place.
                switch (attr) {
                    case 0: // text size
                        // getDimensionPixelSize already returns pixels, which matches the unit
                        // setTextSize expects.
                        setTextSize(a.getDimensionPixelSize(attr, ((int)textSize)));
                        break;
                    case 1: // center spacing weight
                        setCenterSpacingWeight(a.getFloat(attr, centerSpacingWeight));
                        break;
                    case 2: // row spacing weight
                        setRowSpacingWeight(a.getFloat(attr, rowSpacingWeight));
                        break;
                    default:
                        break;
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            a.recycle();
        }
    }

    /**
     * Inner class so the handler can reach this view's onRealTimeUpdate; the Subscribe annotation
     * on its method is what EventBus looks for when this object is registered.
     */
    public class TickerEventSubscriber
    {
        @org.greenrobot.eventbus.Subscribe
        public void onTickerEvent(final RealTimeEvent event) {
            onRealTimeUpdate(event);
        }
    }
}
