/*
 * Shows one market index at a time from the list delivered in PageInfoHolder events.
 * IndexListUpdater is registered with EventBus only while the view is attached, and each event
 * replaces indexList and redraws the current entry. showNext and showPrevious move currentIndex
 * with wraparound before ViewFlipper flips. IndexClickListener reads the same currentIndex and
 * indexList to open the shown index.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.IndexInfo;
import com.talvidor.finance.stocks.PageInfoHolder;
import com.talvidor.finance.widget.ResourceManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TickerIndexFlipper extends ViewFlipper {

    private TextView nameView;
    private TextView priceView;
    private TextView changeView;
    private TextView changeRatioView;

    /**
     * Position in indexList of the entry on screen; package-visible so IndexClickListener can read
     * it.
     */
    int currentIndex = 0;

    private final IndexListUpdater listener;

    /**
     * Starts empty rather than null. Events only ever replace it with a non-empty list.
     */
    List<IndexInfo> indexList = new ArrayList<IndexInfo>();

    public TickerIndexFlipper(Context context) {
        super(context);
        listener = new IndexListUpdater();
    }

    public TickerIndexFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        listener = new IndexListUpdater();
    }

    private View.OnClickListener itemClickListener = new IndexClickListener(this);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOnClickListener(itemClickListener);
        nameView = (TextView) findViewById(R.id.index_name);
        priceView = (TextView) findViewById(R.id.index_price);
        changeView = (TextView) findViewById(R.id.index_change);
        changeRatioView = (TextView) findViewById(R.id.index_change_ratio);
        currentIndex = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach means a detached flipper receives no
        // page events.
        EventBus.getDefault().register(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(listener);
        super.onDetachedFromWindow();
    }

    public class IndexListUpdater {

        @Subscribe
        public void onEvent(PageInfoHolder holder) {
            // A missing or empty list stops flipping and keeps the previous indexList and text.
            if (holder.pageInfo == null || holder.pageInfo.tickerList == null || holder.pageInfo.tickerList.size() <= 0) {
                TickerIndexFlipper.this.stopFlipping();
                return;
            }

            indexList = holder.pageInfo.tickerList;
            // Clamps after a shorter list arrives: at index 3, a new 2-entry list resets it to 0.
            if (currentIndex >= indexList.size()) {
                currentIndex = 0;
            }
            // A single entry has nothing to rotate to.
            if (indexList.size() == 1) {
                TickerIndexFlipper.this.stopFlipping();
            }
            showCurrentIndex();
        }
    }

    public int getChangeColor(IndexInfo t) {
        ResourceManager resourceManager = ResourceManager.getInstance();
        // Any missing value yields the empty-value color. change is parsed with Double.valueOf, so
        // a non-numeric string throws, and showCurrentIndex catches it.
        if (t.close == null || t.change == null || t.changeRatio == null) {
            return resourceManager.getEmptyValueColor();
        }
        // Zero counts as non-negative, so "0.00" passes true.
        if (Double.valueOf(t.change) >= 0) {
            return resourceManager.getFallChangeColor(true);
        } else {
            return resourceManager.getFallChangeColor(false);
        }
    }

    @Override
    public void showNext() {

        if (indexList != null && indexList.size() > 0) {
            // Wraps forward: with 3 entries, index 2 becomes 3 and then 0.
            currentIndex ++;
            if(currentIndex >= indexList.size()){
                currentIndex = 0;
            }
            showCurrentIndex();
        }
        super.showNext();
    }

    @Override
    public void showPrevious() {
        if (indexList != null && indexList.size() > 0){
            currentIndex --;
            // Wraps backward: index 0 becomes -1 and then size - 1.
            if(currentIndex < 0){
                currentIndex = indexList.size() - 1;
            }
            showCurrentIndex();
        }
        super.showPrevious();
    }

    private void showCurrentIndex() {
        // Missing views, a bad position or an unparsable change abort the remaining updates; the
        // stack trace is printed.
        try {
            IndexInfo index = indexList.get(currentIndex);
            nameView.setText(index.tickerName);
            priceView.setText(index.close);
            changeView.setText(index.change);
            changeRatioView.setText(NumberFormatter.formatPercentString(index.changeRatio));
            int color = getChangeColor(index);
            changeView.setTextColor(color);
            changeRatioView.setTextColor(color);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
