/*
 * Small static helpers: string checks built on Float parsing, clamping to a range, and rounding up
 * to one or two significant digits. None of them keeps state.
 */
package com.talvidor.finance.util;

public class NumberUtils {

    public static boolean isFloat(String val) {
        boolean result = false;
        try {
            // Both null and unparseable text throw here and give false; "NaN" and "Infinity" parse
            // and count as floats.
            Float.valueOf(val);
            result = true;
        }
        catch (Exception e) {

        }

        return result;
    }

    public static double clampDouble (double n, double min, double max) {
        // If min exceeds max, the result is always min: clampDouble(5, 10, 0) gives 10.
        return Math.max(Math.min(n, max), min);
    }

    public static float clampFloat (float n, float min, float max) {
        return Math.max(Math.min(n, max), min);
    }

    public static float clamp (float n, float min, float max) {
        return clampFloat(n, min, max);
    }

    public static int clampInt (int n, int min, int max) {
        return Math.max(Math.min(n, max), min);
    }

    // rounds up: to two significant digits when n >= 10, else to one
    public static double roundUpSignificant(double n) {
        double result = 0.0;
        if (!(n <= 0)) {
            // For 1234: exponent 3, mantissa 1.234, ceil(12.34) = 13, times 10^2 gives 1300. For
            // 7.2: exponent 0 gives ceil 8. For 0.034: exponent -2, mantissa 3.4, giving 0.04.
            // Zero and negative input return 0.0.
            int exponent = (int) Math.floor(Math.log10(n));
            double mantissa = Math.pow(10, -exponent) * n;
            if (exponent > 0) {
                double ceil = Math.ceil(mantissa * 10);
                exponent--;
                result = Math.pow(10, exponent) * ceil;
            } else {
                double ceil = Math.ceil(mantissa);
                result = Math.pow(10, exponent) * ceil;
            }
        }
        return result;
    }

    public static boolean isPositiveNumber(String value) {
        if (!isFloat(value)) {
            return false;
        } else {
            // The value is compared as a float, so "NaN" gives false.
            return Float.valueOf(value) > 0;
        }
    }
}
