/*
 * A ViewGroup that hosts one StockTrendChart. It draws the chart with a shared anti-aliased Paint,
 * sends touches to the chart's touch handler and sets the chart's bounds to the padded view area.
 * A floating card child shows a hovered gain item: an EventBus event supplies an anchor and an
 * item, showFloatingCard stores them and requests layout, and onLayout places the card at the
 * anchor, kept inside the view. The event handler is registered only while the view is attached to
 * a window.
 */
package com.talvidor.finance.portfolio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.events.ChartRangeEvent;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.portfolio.chart.PortfolioGainItem;
import com.talvidor.finance.portfolio.chart.StockTrendChart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PortfolioGainChartView extends ViewGroup {
    private final Paint paint = new Paint();
    private StockTrendChart chart;
    private PortfolioGainFloatingCard floatingCard;

    /**
     * A separate object so that only its two handler methods are subscribed, from attach to
     * detach.
     */
    private final ChartEventHandler eventHandler = new ChartEventHandler();
    /**
     * Null until an item is first shown; onLayout does not place the card while either anchor is
     * null.
     */
    private Float anchorX;
    private Float anchorY;

    public PortfolioGainChartView(Context context) {
        // This is the only constructor, so the view is built in code, as
        // PortfolioGainTrendChartCard does.
        super(context, null);
        initView();
    }

    private void showFloatingCard(Float anchorX, Float anchorY, PortfolioGainItem gainItem) {
        // A null item hides the card and keeps the old anchor. A non-null item stores the new
        // anchor and requests layout so that onLayout moves the card.
        if (gainItem == null) {
            floatingCard.setVisibility(GONE);
        } else {
            floatingCard.setVisibility(VISIBLE);
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            floatingCard.setGain(gainItem);
            requestLayout();
        }
    }

    /**
     * Called once from initView, so floatingCard is there before any event can show it.
     */
    private void createFloatingCard() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        floatingCard = (PortfolioGainFloatingCard)inflater.inflate(R.layout.portfolio_gain_floating_card, this, false);
        floatingCard.setVisibility(GONE);
        addView(floatingCard, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initView() {
        // A ViewGroup skips onDraw by default, so this line is needed for the chart to paint.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setAntiAlias(true);
        createFloatingCard();
    }

    public void refresh() {
        invalidate();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(eventHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(eventHandler);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart != null) {
            chart.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no chart, or a chart without a touch handler, the event gets the default ViewGroup
        // handling.
        if (chart == null) return super.onTouchEvent(event);
        final OnTouchListener touchHandler = chart.getTouchHandler();
        if (touchHandler == null) {
            return super.onTouchEvent(event);
        } else {
            return touchHandler.onTouch(this, event);
        }
    }

    public void setChart(StockTrendChart chart, boolean onLoadFinished) {
        // The same chart is bound again only when onLoadFinished is true, so fresh data gets new
        // bounds and a redraw. The old chart's host view is cleared before the switch.
        if (this.chart != chart || onLoadFinished) {
            if (this.chart != null) {
                this.chart.setHostView(null);
            }

            this.chart = chart;
            if (this.chart != null) {
                this.chart.setHostView(this);
                // Bounds are set at once because onSizeChanged runs only when the size changes,
                // which a chart swap does not cause.
                layoutChart();
            }

            refresh();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (chart != null) {
            layoutChart();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The card is placed at the hovered point, kept inside the view.
        if (floatingCard.getVisibility() != GONE && anchorX != null && anchorY != null) {
            // Unspecified specs let the card take its natural size, which the clamping below
            // relies on.
            floatingCard.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // Example: with width 300, card width 120 and anchorX 250.4, left is max(0, min(250,
            // 180)) = 180, so the card ends at the right edge. An anchor below 0 clamps to 0.
            int left = Math.max(0, Math.min(Math.round(anchorX), getWidth() - floatingCard.getMeasuredWidth()));
            int top = Math.max(0, Math.min(Math.round(anchorY), getHeight() - floatingCard.getMeasuredHeight()));
            floatingCard.layout(left, top, left + floatingCard.getMeasuredWidth(), top + floatingCard.getMeasuredHeight());
        }
    }

    private void layoutChart() {
        // The chart's drawing area is the view minus its padding, in the view's own coordinates.
        chart.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    public class ChartEventHandler {
        @Subscribe
        public void onChartHover(ChartRangeEvent event) {
            // The event's low and high fields become the card's anchor and its settings field
            // becomes the item, so a null settings hides the card.
            showFloatingCard(event.low, event.high, event.settings);
        }

        @Subscribe
        public void onDisallowIntercept(BaseGestureListener.TouchStateEvent event) {
            // Passes the gesture's active flag on, asking parents not to intercept touches while
            // it is true and allowing interception again when it is false.
            requestDisallowInterceptTouchEvent(event.active);
        }
    }
}
