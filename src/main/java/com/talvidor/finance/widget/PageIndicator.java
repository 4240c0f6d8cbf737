/*
 * Draws one copy of a single drawable per page of a ViewPager and marks the current page by
 * drawing that copy in the selected state. setViewPager attaches the view as both page-change and
 * adapter-change listener and starts watching the adapter. From then on a page selection only
 * redraws, while an adapter swap or a data-set change also remeasures, because the page count sets
 * the width. currentPage, the adapter and its observer are the state shared between the callbacks
 * and the measure and draw passes.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.views.FinanceViewResources;

/**
 * Draws page_drawable once per page of a ViewPager, spacing apart, centred; the current page's copy
 * is drawn in the selected state, so a selector drawable marks it.
 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {
    /**
     * Passed to Drawable.setState: the current page's copy gets state_selected and every other
     * copy an empty state, so only a state-list drawable shows a difference.
     */
    private static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    private static final int[] NORMAL_STATE = {};

    private Drawable pageDrawable;
    private int spacing;
    private PagerAdapter adapter;
    private int currentPage;
    /**
     * Registered on whichever adapter is current; a change in page count changes the measured
     * width, hence requestLayout as well as invalidate.
     */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.PageIndicator,
                defStyleAttr, 0);
        try {
            pageDrawable = ta.getDrawable(FinanceViewResources.Styleable.PageIndicator_page_drawable);
            // The default spacing is 8dp in pixels, e.g. 16px at density 2; recycle in the finally
            // block returns the TypedArray even if reading fails.
            spacing = ta.getDimensionPixelSize(FinanceViewResources.Styleable.PageIndicator_spacing,
                    (int) (8 * context.getResources().getDisplayMetrics().density));
        } finally {
            ta.recycle();
        }
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        watchAdapter(pager.getAdapter());
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /**
     * Moves the observer from the old adapter to the new one, so a replaced adapter no longer
     * triggers relayouts here; either adapter may be null.
     */
    private void watchAdapter(PagerAdapter next) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(pagesObserver);
        }
        adapter = next;
        if (adapter != null) {
            adapter.registerDataSetObserver(pagesObserver);
        }
    }

    private int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int itemWidth = pageDrawable == null ? 0 : Math.max(0, pageDrawable.getIntrinsicWidth());
        int itemHeight = pageDrawable == null ? 0 : Math.max(0, pageDrawable.getIntrinsicHeight());
        // The width is count drawables plus count-1 gaps: 4 pages, a 10px drawable and 8px spacing
        // give 40 + 24 = 64px plus padding. No pages or no drawable give just the padding.
        int width = getPaddingLeft() + getPaddingRight() + count * itemWidth + Math.max(0, count - 1) * spacing;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (pageDrawable == null || count == 0) {
            return;
        }
        int itemWidth = Math.max(0, pageDrawable.getIntrinsicWidth());
        int itemHeight = Math.max(0, pageDrawable.getIntrinsicHeight());
        int total = count * itemWidth + (count - 1) * spacing;
        // The row is centred in the view's full width and height; e.g. a 64px row in a 100px-wide
        // view starts at left 18.
        int left = (getWidth() - total) / 2;
        int top = (getHeight() - itemHeight) / 2;
        for (int i = 0; i < count; i++) {
            // Every copy shares one Drawable, so its state and bounds are set again before each
            // draw.
            pageDrawable.setState(i == currentPage ? SELECTED_STATE : NORMAL_STATE);
            pageDrawable.setBounds(left, top, left + itemWidth, top + itemHeight);
            pageDrawable.draw(canvas);
            left += itemWidth + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
            @Nullable PagerAdapter newAdapter) {
        watchAdapter(newAdapter);
        // The new adapter can hold a different number of pages, so the current item is read again
        // from the pager.
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }
}
