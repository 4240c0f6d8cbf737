package com.talvidor.finance.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ViewUtils {
    private static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    private static final int[] DISABLED_STATE = new int[]{-android.R.attr.state_enabled};
    private static final int[] SELECTED_STATE_COPY = new int[]{android.R.attr.state_selected};
    private static final int[] EMPTY_STATE = new int[0];

    public static void setImageEnabled(ImageView view, boolean enabled) {
    }

    public static void prepareSwipeRefresh(SwipeRefreshLayout refresh) {
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        // With no tint list the drawable is returned as given.
        if (tintList != null) {
            if (drawable != null) {
                // Wrapped and mutated so tinting this drawable does not change other users of the
                // same constant state.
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
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(millis);
    }

    public static String formatRelativeTime(long millis, Locale locale) {
        return formatRelativeTime(new Date(millis), locale);
    }

    public static String formatRelativeTime(Date date, Locale locale) {
        // All spaces are removed from the relative-time text to make it compact.
        return new org.ocpsoft.prettytime.PrettyTime(locale).format(date).replaceAll(" ", "");
    }

    public static void highlightText(TextView textView, String text, int start, int length, int color) {
        // Null text maps to -1 so the range check below rejects it with no separate null test.
        int textLength = text == null ? -1 : text.length();
        // Out-of-range or empty input leaves the view's text unchanged.
        if (start < 0 || start >= textLength || length <= 0) {
            return;
        }
        // Clamps the span to the end of the text, e.g. text of 10 chars, start 7, length 5 gives
        // length 3.
        length = Math.min(length, textLength - start);
        Spannable sb = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        sb.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }
}
