package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, centred in the view: the current page's dot is
 * filled with indicatorColor, the others are rings of lineWidth in otherColor.
 */
public class CircleViewPageIndicator extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {
    private float radius;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentPage;
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CircleViewPageIndicator(Context context) {
        this(context, null);
    }

    public CircleViewPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleViewPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.CircleViewPageIndicator,
                defStyleAttr, 0);
        try {
            radius = ta.getDimension(FinanceViewResources.Styleable.CircleViewPageIndicator_indicatorRadius, 3 * density);
            selectedPaint.setColor(ta.getColor(FinanceViewResources.Styleable.CircleViewPageIndicator_indicatorColor,
                    Color.WHITE));
            otherPaint.setColor(ta.getColor(FinanceViewResources.Styleable.CircleViewPageIndicator_otherColor,
                    Color.GRAY));
            otherPaint.setStrokeWidth(ta.getDimension(FinanceViewResources.Styleable.CircleViewPageIndicator_lineWidth,
                    density));
        } finally {
            ta.recycle();
        }
        selectedPaint.setStyle(Paint.Style.FILL);
        otherPaint.setStyle(Paint.Style.STROKE);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        watchAdapter(pager.getAdapter());
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private void watchAdapter(PagerAdapter next) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(pagesObserver);
        }
        adapter = next;
        if (adapter != null) {
            adapter.registerDataSetObserver(pagesObserver);
        }
    }

    int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Dots sit one diameter apart. */
    private float dotSpacing() {
        return radius * 4 + otherPaint.getStrokeWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * dotSpacing());
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + radius * 2 + otherPaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float spacing = dotSpacing();
        float startX = (getWidth() - count * spacing) / 2F + spacing / 2F;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * spacing;
            if (i == currentPage) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, otherPaint);
            }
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
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }
}
