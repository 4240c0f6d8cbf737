/*
 * Price label that flashes the changed part of a new price in a rise or fall color, then fades the
 * highlight. Two stacked TextViews from the inflated layout do this. The lower layer always holds
 * the plain price; the upper layer holds a colored copy that is made opaque and, after a hold
 * delay, handed to a fade runnable. lastPrice is the comparison baseline and is replaced on each
 * update. onFinishInflate must run before any update, since it finds the layers and creates the
 * handler.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.TickerTupleQuote;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.widget.SpanBuilder;

public class StockHeartbeatPrice extends FrameLayout {
    /**
     * Highlight layer whose alpha is animated; the lower layer underneath keeps the price readable
     * while it fades.
     */
    TextView upLayer;
    private TextView downLayer;
    /**
     * Previous price text; because it starts empty, the first update shows no highlight.
     */
    private String lastPrice = "";
    private Handler handler;
    private ResourceManager theme;
    private static final int FADE_DURATION_MS = 1000;
    /**
     * Delay before the fade is posted, so a change stays highlighted for 3 s before the 1 s fade
     * begins.
     */
    private static final int HOLD_DELAY_MS = 3000;
    private TickerTupleQuote latestQuote;

    public StockHeartbeatPrice(Context context) {
        super(context);
    }

    public StockHeartbeatPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeartbeatPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        downLayer = (TextView) findViewById(R.id.price_down_layer);
        upLayer = (TextView) findViewById(R.id.price_up_layer);

        theme = ResourceManager.getInstance();

        downLayer.setTextColor(theme.getTextSecondaryColor());

        handler = new Handler();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Exceptions, including those from a null quote, are caught and printed rather than passed to
     * the caller.
     */
    public void setPrice(TickerTupleQuote real) {
        try {
            this.latestQuote = real;
            setPrice(real.formatPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param realTimeQuote realtime stock price
     */
    public void updatePrice(RealTimeQuote realTimeQuote, boolean isAni) {
        // Without animation both layers get the plain text and lastPrice becomes the new baseline.
        try {
            if (!isAni) {
                String price = realTimeQuote.formatClose();
                downLayer.setText(price);
                upLayer.setText(price);
                this.lastPrice = price;
            } else {
                String price = realTimeQuote.formatClose();
                setPrice(price);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If either value is empty or not a float, the price is shown flat in the secondary color and
     * becomes the new baseline without a flash. Identical text updates only the lower layer.
     */
    private void setPrice(String price) {
        double previousPrice = 0;
        double newPrice = 0;
        downLayer.setText(price);

        SpanBuilder sb = new SpanBuilder();

        if (TextUtils.isEmpty(this.lastPrice) || (!NumberUtils.isFloat(this.lastPrice)) || TextUtils.isEmpty(price) || (!NumberUtils.isFloat(price))) {
            sb.appendWithSpan(price, new ForegroundColorSpan(theme.getTextSecondaryColor()));
            upLayer.setText(sb);
            this.lastPrice = price;
            return;
        }

        // different price
        if (!TextUtils.equals(this.lastPrice, price)) {
            // previousPrice holds the previous price, newPrice the new one
            previousPrice = Double.valueOf(this.lastPrice);
            newPrice = Double.valueOf(price);

            int color = theme.getTextSecondaryColor();

            // Equal values written differently, such as 1.50 and 1.5, take the else branch.
            if (previousPrice > newPrice) {
                color = theme.getFallChangeColor(false);
            } else {
                color = theme.getFallChangeColor(true);
            }

            int len = price.length();

            // same length: highlight from the first differing character
            if (price.length() == this.lastPrice.length()) {
                // The strings are known to differ and have equal length, so the loop always finds
                // a mismatch; for 12.34 to 12.56 it stops at 3, so "12." stays secondary and "56"
                // is colored.
                int pos = 0;
                for (int i = 0; i < len; i++) {
                    if (price.charAt(i) == this.lastPrice.charAt(i)) {
                        continue;
                    } else {
                        pos = i;
                        break;
                    }
                }

                sb.appendWithSpan(price.substring(0, pos), new ForegroundColorSpan(theme.getTextSecondaryColor()));
                sb.appendWithSpan(price.substring(pos), new ForegroundColorSpan(color));
                upLayer.setText(sb);
                scheduleFade();

            } else {
                // When the lengths differ, as from 9.99 to 10.01, the whole price is colored.
                sb.appendWithSpan(price, new ForegroundColorSpan(color));
                upLayer.setText(sb);
                scheduleFade();
            }
        }

        this.lastPrice = price;
    }


    /**
     * Shows the highlight layer and posts HeartbeatFadeRunnable after HOLD_DELAY_MS.
     */
    private void scheduleFade() {
        startFlash();
        // Each change posts a new runnable and does not remove earlier ones, so several quick
        // changes each schedule their own fade.
        handler.postDelayed(new HeartbeatFadeRunnable(this), HOLD_DELAY_MS);
    }


    /**
     * Fade used after the hold delay: alpha goes from 1 to 0 over FADE_DURATION_MS, stays at 0
     * because of fillAfter, and HeartbeatFadeEndListener is notified at the end.
     */
    final AlphaAnimation getAlphaAnim() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(FADE_DURATION_MS);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new HeartbeatFadeEndListener(this));
        return alphaAnimation;
    }

    private void startFlash() {
        // A 1 ms 0-to-1 alpha animation with fillAfter brings the layer back to full opacity after
        // an earlier fade left it at 0.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        // Resets the base text color only; the rise and fall colors come from the spans built in
        // setPrice.
        upLayer.setTextColor(theme.getTextSecondaryColor());
        upLayer.startAnimation(alphaAnimation);
    }

    /**
     * Reads the lower layer, which holds the latest price even while the highlight is fading.
     */
    public String getText() {
        return downLayer.getText().toString();
    }


    /**
     * Both layers get the same pixel size so the overlay stays aligned with the text below it.
     */
    public void setTextSize(float size) {
        downLayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        upLayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
