/*
 * Static helpers for Android views and drawing: drawable tinting and background replacement, unit
 * and text measurement, resource lookups chosen by platform level, date formatting, list and view
 * sizing, status bar coloring, and tying an EventBus subscriber to a view's window attachment.
 * drawTextCentered reuses one shared Rect, so its calls must not overlap across threads.
 */
package com.talvidor.finance.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.callback.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public final class ViewUtils {
    private static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    private static final int[] DISABLED_STATE = new int[]{-android.R.attr.state_enabled};
    private static final int[] SELECTED_STATE_COPY = new int[]{android.R.attr.state_selected};
    private static final int[] EMPTY_STATE = new int[0];

    public static void setImageEnabled(ImageView view, boolean enabled) {
    }

    public static void prepareSwipeRefresh(SwipeRefreshLayout refresh) {
    }

    /**
     * With no tint list the drawable is returned untouched. Otherwise it is wrapped and mutated so
     * the tint does not spread to other drawables sharing its state, and callers must use the
     * returned object rather than the one passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (tintList != null) {
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTintList(drawable, tintList);
                if (tintMode != null) {
                    DrawableCompat.setTintMode(drawable, tintMode);
                }
            }
        }

        return drawable;
    }

    public static String formatDate(String pattern, long millis) {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe; format
        // accepts millis as a Number.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(millis);
    }

    public static String formatRelativeTime(long millis, Locale locale) {
        return formatRelativeTime(new Date(millis), locale);
    }

    public static String formatRelativeTime(Date date, Locale locale) {
        // Returns PrettyTime's phrase with every space removed, so 3 minutes ago becomes
        // 3minutesago.
        return new org.ocpsoft.prettytime.PrettyTime(locale).format(date).replaceAll(" ", "");
    }

    public static void highlightText(TextView textView, String text, int start, int length, int color) {
        // A null text gets length -1, so any start fails the range test below and the view is left
        // unchanged.
        int textLength = text == null ? -1 : text.length();
        if (start < 0 || start >= textLength || length <= 0) {
            return;
        }
        // Clamps the span to the text end. For text abcdef with start 4 and length 5, length
        // becomes 2 and ef, at indices 4 to 6, is colored.
        length = Math.min(length, textLength - start);
        Spannable sb = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        sb.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }

    public static final long DEFAULT_DURATION = 6000;
    private static final Rect TMP_RECT = new Rect();

    @SuppressWarnings("deprecation")
    private static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewBackgroundHelper.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Replaces the view's background, optionally keeping its paddings.
     */
    public static void setBackground(final View view, final Drawable drawable,
                                     boolean fixPaddings) {
        // Setting a background can replace the view's padding with the drawable's own, so the old
        // values are read first and put back.
        if (fixPaddings) {
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            setBackgroundCompat(view, drawable);
            view.setPadding(left, top, right, bottom);
        } else {
            setBackgroundCompat(view, drawable);
        }
    }

    /**
     * Replaces the view's background and keeps its paddings.
     */
    public static void setBackground(final View view, final Drawable drawable) {
        setBackground(view, drawable, true);
    }

    public static int getTopOffsetTo(View child, View target) {
        ViewParent parent = child.getParent();
        // Adds up each level's top until the next parent is target; if target is never reached,
        // the sum runs to the root. A child at top 10 inside a parent at top 30 within target
        // gives 10 + 30 = 40.
        if (parent instanceof View && parent != target) {
            int offset = child.getTop();
            return offset + getTopOffsetTo((View) parent, target);
        } else {
            return child.getTop();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static class ViewBackgroundHelper {
        @SuppressWarnings("deprecation")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        static void setBackground(View view, Drawable bg) {
            view.setBackground(bg);
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than a given context's, and truncates: 10dp at
        // density 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources
                .getSystem().getDisplayMetrics());
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources
                .getSystem().getDisplayMetrics());
    }

    public static void drawTextCentered(Canvas canvas, String text, float centerX, float centerY,
                                        Paint paint) {
        Rect bound = TMP_RECT;
        // Fills the shared TMP_RECT, so concurrent calls would overwrite each other's bounds.
        paint.getTextBounds(text, 0, text.length(), bound);
        FontMetricsInt fmi = paint.getFontMetricsInt();
        int fontheight = fmi.top;
        int textheight = bound.top;
        // Both tops are negative offsets above the baseline, and the halving uses integer
        // division. A font top of -40 and a text top of -30 put the baseline at centerY - 5.
        // Horizontal centering depends on the paint's Paint.Align, because drawText places x
        // according to it.
        float y = centerY - (textheight - fontheight) / 2;
        canvas.drawText(text, centerX, y, paint);
    }

    public static int getTextHeight(Paint paint) {
        FontMetricsInt fmi = paint.getFontMetricsInt();
        // Full line height: a top of -40 and a bottom of 10 give 50.
        return fmi.bottom - fmi.top;
    }

    public static Drawable getDrawableCompat(Resources res, int id) {
        // Up to API 21 the theme-less overload is used; later levels use the two-argument form
        // with no theme.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return res.getDrawable(id);
        } else {
            return res.getDrawable(id, null);
        }
    }

    public static String getStringCompat(Resources res, int id) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return res.getString(id);
        } else {
            return res.getString(id, null);
        }
    }

    public static Drawable getDrawableCompat(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable getDrawableCompat(View view, int id) {
        return getDrawableCompat(view.getContext(), id);
    }

    /**
     * Stops the refresh indicator and clears its drawing cache and animation.
     */
    public static void resetSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
    }

    /**
     * Set color of the Activity's statusBar
     *
     * @param mActivity 当前Activity
     * @param mColor    statusBar的颜色 -开发者自定义
     */
    public static void setStatusBarColor(Activity mActivity, int mColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            // The translucent flag must be cleared and system bar background drawing enabled for
            // setStatusBarColor to take effect. Below API 21 nothing happens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mColor);
        }
    }

    public static int getListViewHeight(ListView listView) {
        int height = 0;
        ListAdapter listadpt = listView.getAdapter();
        if (null != listadpt) {
            int totalHeight = 0;
            for (int i = 0; i < listadpt.getCount(); i++) {
                // Each item gets a new view with no recycling, measured with zero specs, which
                // mean UNSPECIFIED.
                View listItem = listadpt.getView(i, null, listView);
                listItem.measure(0,0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // for循环中，计算总的高度
            totalHeight += listView.getDividerHeight() * Math.max(0, listadpt.getCount() - 1);
            // 获取到listview的总高度
            height = totalHeight;
        }
        return height;
    }

    public static int[] getViewSize(View view) {
        int[] ints = new int[2];
        // A null view yields null instead of an array.
        if (view == null) {
            ints = null;
        } else {
            if (view != null) {
                // Both specs are UNSPECIFIED with size 0, so the view reports its own preferred
                // size with no parent limit. Index 0 holds the width and index 1 the height.
                int w_spec = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h_spec = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(h_spec, w_spec);

                ints[0] = view.getMeasuredWidth();
                ints[1] = view.getMeasuredHeight();
            }
            System.out.println("getViewHW w=" + ints[0] + "--h=" + ints[1]);
        }

        return ints;
    }
    public static int getMenuWidth(int num) {
        // One menu unit's width in pixels from resources, times num: a 60 px unit and num 3 give
        // 180.
        int custom_menu_width_unit = AppSession.getAppContext().getResources()
                .getDimensionPixelSize(ResourceIds.dimen.custom_menu_width_unit);
        return custom_menu_width_unit*num;
    }

    /**
     * Registers the subscriber with the event bus now, unregisters it while the view is detached from its window and
     * registers it again when the view comes back, so a view that is built again and again leaves no subscriber behind.
     */
    public static void registerWhileAttached(View view, final Object subscriber) {
        // Registers right away, even before the view is attached; EventBus throws if the
        // subscriber has no @Subscribe methods.
        EventBus.getDefault().register(subscriber);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The check skips a second register, which EventBus rejects, when the first attach
                // follows the immediate registration above.
                if (!EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().register(subscriber);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(subscriber);
            }
        });
    }
}
