/*
 * Compares decimal strings with BigDecimal after trimming, and picks the larger or smaller of two
 * while returning the original text. The fold, accumulate, price and pick methods all reduce to
 * max or min. Separate helpers turn amounts into doubles for drawing, count decimals for display
 * precision, check e-mail syntax and load string resources through SystemUtils' static context.
 */
package com.talvidor.finance.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Arithmetic on the decimal strings that quotes arrive as (prices, volumes, gains). Comparisons
 * are exact (BigDecimal), and the extremes are returned as the caller's own string, so a price
 * keeps the number of decimals the server sent.
 *
 * The running extremes accept null for "nothing seen yet": max/min and their aliases return the
 * other argument when one is null, and null only when both are.
 */
public class PriceMath {
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** The value as a decimal, or null when it is null or not a number (such as "--"). */
    private static BigDecimal toDecimal(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Trims first, so " 3.20 " parses. BigDecimal also accepts exponent forms such as
            // "1E3".
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Negative, zero or positive as a is numerically below, equal to or above b, so "10.50" equals
     * "10.5". A missing or non-numeric value sorts below every number.
     */
    public static int compare(String a, String b) {
        BigDecimal x = toDecimal(a);
        BigDecimal y = toDecimal(b);
        if (x == null || y == null) {
            // Here at least one value is null, so x == y holds only when both are. For example,
            // compare("--", null) is 0 and compare("--", "0") is -1.
            return x == y ? 0 : (x == null ? -1 : 1);
        }
        return x.compareTo(y);
    }

    /** The larger of two numeric strings; a null one is skipped. */
    public static String max(String a, String b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // Ties keep a: max("10.50", "10.5") returns "10.50". A non-numeric string loses to any
        // number, so max("--", "5") is "5".
        return compare(a, b) >= 0 ? a : b;
    }

    /** The smaller of two numeric strings; a null one is skipped. */
    public static String min(String a, String b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // Ties keep a here too. Since non-numeric text sorts lowest, min("--", "5") returns "--",
        // so one unparseable quote becomes the running minimum.
        return compare(a, b) <= 0 ? a : b;
    }

    /** Folds value into a running maximum (the upper edge the charts scale to). */
    public static String foldMax(String running, String value) {
        return max(running, value);
    }

    /** Folds value into a running minimum (the lower edge the charts scale to). */
    public static String foldMin(String running, String value) {
        return min(running, value);
    }

    public static String accumulate(String running, String value) {
        return max(running, value);
    }

    public static String accumulateMin(String running, String value) {
        return min(running, value);
    }

    public static String maxPrice(String a, String b) {
        return max(a, b);
    }

    public static String minPrice(String a, String b) {
        return min(a, b);
    }

    public static String pickLarger(String a, String b) {
        return max(a, b);
    }

    public static String pickSmaller(String a, String b) {
        return min(a, b);
    }

    /**
     * An amount as a double; null, empty or non-numeric text counts as 0 so that a missing
     * figure draws as an empty bar or slice.
     */
    public static double parseAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0d;
        }
        try {
            // Parsed as a double rather than a BigDecimal, so "0.1" becomes the nearest binary
            // value.
            return Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Digits after the decimal point as written: "12.340" gives 3, "12" and null give 0.
     */
    public static int getDecimalCount(String number) {
        if (number == null) {
            return 0;
        }
        String text = number.trim();
        // Math.max picks whichever of 'e' or 'E' is present, since the absent one gives -1. The
        // exponent is then cut off, so "1.25E3" is counted as "1.25", giving 2.
        int exponent = Math.max(text.indexOf('e'), text.indexOf('E'));
        if (exponent >= 0) {
            text = text.substring(0, exponent);
        }
        int dot = text.indexOf('.');
        // Counts every character after the first dot: "12." gives 0 and "0.500" gives 3.
        return dot < 0 ? 0 : text.length() - dot - 1;
    }

    /**
     * The precision a value is shown with, taken from a sample string of the same series (for
     * example the close price): "3.456" gives 3.
     */
    public static int digitsOf(String sample) {
        return getDecimalCount(sample);
    }

    /** The largest digitsOf among the samples; 0 when there are none. */
    public static int maxDigitsOf(String... samples) {
        // For example, maxDigitsOf("10.5", "9.125", null) is 3, with the null sample counting as
        // 0.
        int digits = 0;
        if (samples != null) {
            for (String sample : samples) {
                digits = Math.max(digits, digitsOf(sample));
            }
        }
        return digits;
    }

    public static boolean isEmail(String address) {
        return address != null && EMAIL.matcher(address.trim()).matches();
    }

    public static String getString(int resId) {
        // Depends on SystemUtils.setContext having run, since getContext() is null before that.
        return SystemUtils.getContext().getString(resId);
    }
}
