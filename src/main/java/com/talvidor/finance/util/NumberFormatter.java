/*
 * Turns prices, amounts, percentages and dates into display strings, and most methods return "-"
 * for null input. Unit-scaled formatting is handed to a UnitFormat looked up on every call from
 * AppSession's language, so a language switch takes effect on the next call. The other helpers
 * format directly with String.format or with one shared DecimalFormat whose options each caller
 * sets before use. Dates go through a cache of SimpleDateFormat instances keyed by pattern, and
 * all state is static.
 */
package com.talvidor.finance.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.talvidor.finance.callback.AppSession;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NumberFormatter {

    public static final String nullPlaceholder = "-";
    private static int moneyDigits = 2;
    /**
     * The patterns are built once at class load from the digit counts beside them; the money
     * pattern is "%,.2f".
     */
    private static String moneyPattern = "%,." + String.valueOf(moneyDigits) + "f";
    private static int priceDigits = 2;
    /**
     * priceScale is 10^priceDigits = 100, which formatAdaptive uses to test whether a price has at
     * most two decimals.
     */
    private static int priceScale = (int) Math.pow(10, priceDigits);
    private static String pricePattern = "%,." + String.valueOf(priceDigits) + "f";
    private static int percentDigits = 4;
    private static String percentPattern = "%." + String.valueOf(percentDigits) + "f";
    private static String integerPattern = "%.0f";
    private static String groupedPattern = "%,f";

    /**
     * Shared by formatDecimalTrimmed and formatWithFractionDigits. Each of them sets all three
     * options it depends on before formatting, because the other may have left different ones.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat();

    /**
     * Filled on first use of each pattern and never cleared.
     */
    private static final Map<String, SimpleDateFormat> dateFormats = new HashMap<>();

    /**
     * Four operations whose units and thresholds differ by language; the implementations keep no
     * state.
     */
    interface UnitFormat {

        String formatLongWithOptions(Long value, boolean pieceCompact, boolean lotCompact);

        String formatDouble(Double value);

        String formatLong(Long value);

        String formatDoubleCompact(Double value);

    }

    private static final UnitFormat englishFormat = new EnglishUnitFormat();
    private static final UnitFormat chineseFormat = new ChineseUnitFormat();
    private static UnitFormat currentFormat =  chineseFormat;

    private static Map<String,UnitFormat> formatsByLanguage = new HashMap<>();
    static {
        // This reads the currentFormat field, which holds chineseFormat at this point, so "zh"
        // maps to the Chinese formatter.
        formatsByLanguage.put("zh", currentFormat);
        formatsByLanguage.put("en", englishFormat);
    }


    private static Locale currentLocale() {
        Resources resources = SystemUtils.getContext().getResources();
        Configuration config = resources.getConfiguration();
        return config.locale;
    }

    private static UnitFormat currentFormat() {
        // A null or empty language falls back to "zh". A code with no entry in the map returns
        // null, and the delegating methods then throw NullPointerException.
        return TextUtils.isEmpty(AppSession.getLanguage())?formatsByLanguage.get("zh"):formatsByLanguage.get(AppSession.getLanguage());
    }

    public static String formatLongWithOptions(Long value, boolean pieceCompact, boolean lotCompact) {
        return currentFormat().formatLongWithOptions(value, pieceCompact, lotCompact);
    }

    public static String formatLong(Long value) {
        return currentFormat().formatLong(value);
    }

    public static String formatDouble(Double value) {
        return currentFormat().formatDouble(value);
    }

    public static String formatDoubleCompact(Double value) {
        return currentFormat().formatDoubleCompact(value);
    }

    public static String formatString(String value) {
        Double parsedValue = null;
        try {
            // Parse failures, including null input, are swallowed, so parsedValue stays null and
            // formatDouble returns "-".
            parsedValue = Double.valueOf(value);
        }
        catch (Exception e) {

        }
        return NumberFormatter.formatDouble(parsedValue);
    }

    public static String formatFloat(Float value, boolean usePricePrecision) {
        return formatAdaptive((value == null)? null: value.doubleValue(), usePricePrecision);
    }

    public static String formatWithDigits(Double value, int digits) {
        if (digits < 0) {
            throw new IllegalArgumentException("invalid digits: " + digits);
        }
        // Grouped, with exactly digits decimals: 1234.5 with 3 gives "1,234.500".
        // formatFixedWithDigits is the same without grouping.
        return (value == null)? nullPlaceholder: String.format("%,." + String.valueOf(digits) + "f", value);
    }

    public static String formatFixedWithDigits(Double value, int digits) {
        if (digits < 0) {
            throw new IllegalArgumentException("invalid digits: " + digits);
        }
        return (value == null)? nullPlaceholder: String.format("%." + String.valueOf(digits) + "f", value);
    }

    public static int countDecimals(String stringRepresentation, boolean isCrypto){
        // Crypto values always get 2 digits, whatever the string says.
        int decimalCount = 2;
        if (!isCrypto){
          if (stringRepresentation == null || stringRepresentation.length() == 0) {
              decimalCount = 0;
          }
          else {
            // Scans back from the end to the last '.', counting characters; with no '.' the whole
            // length is counted. The count is then raised to at least 2, so "0.00125" gives 5 and
            // "12.5" gives 2.
            int ch_idx = stringRepresentation.length() - 1;
            int counter = 0;
            while (ch_idx>=0 && stringRepresentation.charAt(ch_idx)!='.'){
                ch_idx -= 1;
                counter += 1;
            }
            decimalCount = Math.max(counter,2);
          }
        }
        return decimalCount;
    }

    public static String formatWithPrecisionOf(Double value, Double reference, boolean isCrypto) {
        if (value == null || reference == null) return nullPlaceholder;

        // The reference's decimal places set the output precision: value 3.1 with reference 0.0025
        // prints "3.1000".
        int formatDigits = countDecimals(String.valueOf(reference), isCrypto);
        return formatWithDigits(value, formatDigits);
    }

    public static String formatFixedWithPrecisionOf(Double value, Double reference, boolean isCrypto) {
        if (value == null || reference == null) return nullPlaceholder;

        int formatDigits = countDecimals(String.valueOf(reference), isCrypto);
        return formatFixedWithDigits(value, formatDigits);
    }

    public static String formatAdaptive(Double value, boolean usePricePrecision) {
        String result;
        if (value == null) {
            result = nullPlaceholder;
        }
        else {
            if (!usePricePrecision) {
                // Non-price values always use the money pattern: two decimals with grouping.
                result = String.format(moneyPattern, value);
            }
            else {
                // Rounding goes through a US-locale "%.4f" string so parseDouble always sees '.'
                // as the decimal mark; this caps a price at four decimals.
                double rounded = Double.parseDouble(String.format(Locale.US, percentPattern, value));
                double scaled = rounded * priceScale;
                // The 1e-6 tolerance absorbs binary rounding error in rounded * 100, so 0.29 is still
                // treated as two decimals.
                if (Math.abs(scaled - Double.parseDouble(String.format(Locale.US, integerPattern, scaled))) < 0.000001) {
                    // no more than priceDigits decimals: use the fixed price pattern
                    result = String.format(pricePattern, value);
                }
                else {
                    // Otherwise the plain fraction digits of the rounded value are kept:
                    // 1234.56789 rounds to 1234.5679 and prints "1,234.5679". 1234.5 takes the
                    // pattern branch instead and prints "1,234.50".
                    String[] plainParts = String.valueOf(rounded).split("\\.");
                    // "%,f" gives the grouped integer part. Its own fraction is discarded in
                    // favour of plainParts[1].
                    String[] groupedParts = String.format(Locale.US, groupedPattern, rounded).split("\\.");
                    // If the plain string has no '.', it is returned ungrouped.
                    result = (plainParts.length > 1)? groupedParts[0] + "." + plainParts[1]: plainParts[0];
                }
            }
        }

        return result;
    }

    public static String formatPercent(Double value) {
        // The value is a fraction, so 0.1234 gives "12.34%", without grouping.
        return (value == null)? nullPlaceholder: String.format("%.2f", value * 100) + "%";
    }

    public static String formatSignedPercent(Double value) {
        // Only strictly positive values get "+"; zero prints "0.00%" and negatives keep their own
        // "-".
        return (value == null)?
                nullPlaceholder:
                value > 0? "+" + String.format("%.2f", value * 100) + "%":
                        String.format("%.2f", value * 100) + "%";
    }

    public static String formatBigDecimal(BigDecimal value) {
        // The value is converted to double first, so the two-decimal rounding applies to the
        // double, not the exact BigDecimal.
        return (value == null)? nullPlaceholder: String.format("%.2f", value.doubleValue());
    }

    // 2 to 4 fraction digits, no grouping
    public static String formatDecimalTrimmed(BigDecimal in) {
        String result;
        if (in == null) {
            result = nullPlaceholder;
        }
        else {
            decimalFormat.setMaximumFractionDigits(4);
            decimalFormat.setMinimumFractionDigits(2);
            decimalFormat.setGroupingUsed(false);
            result = decimalFormat.format(in);
        }
        return result;
    }

    // exactly the given number of digits after the decimal point, no grouping
    public static String formatWithFractionDigits(Double in, int digits) {
        String result;
        if (in == null) {
            result = nullPlaceholder;
        }
        else {
            decimalFormat.setMaximumFractionDigits(digits);
            decimalFormat.setMinimumFractionDigits(digits);
            decimalFormat.setGroupingUsed(false);
            result = decimalFormat.format(in);
        }
        return result;
    }

    public static String formatWithPrecisionName(Double in, String sample) {
        // The digit count comes from the sample through PriceMath, and this method adds no minimum
        // of its own, unlike formatWithMinDigits.
        int digits = PriceMath.digitsOf(sample);
        return formatWithFractionDigits(in, digits);
    }

    /**
     * Uses the largest digit count among the samples, but at least 2.
     */
    public static String formatWithMinDigits(Double in, String... samples) {
        int maxDigits = PriceMath.maxDigitsOf(samples);
        int digits = Math.max(2, maxDigits);
        return formatWithFractionDigits(in, digits);
    }

    /**
     * A chart label: the precision of the given price samples, at least 2 digits; see
     * formatWithMinDigits.
     */
    public static String format(Double in, String... samples) {
        return formatWithMinDigits(in, samples);
    }

    public static String formatPlain(BigDecimal in) {
        // Trailing zeros are dropped and exponent notation avoided: 12.3400 → "12.34", 1E+3 →
        // "1000".
        return (in == null)? nullPlaceholder: in.stripTrailingZeros().toPlainString();
    }

    public static String orDash(String in) {
        return (in != null)? in: nullPlaceholder;
    }

    public static String formatPercentString(String in) {
        // The text must parse as a float. It is then read again as a double and treated as a
        // fraction: "0.05" → "5.00%".
        return (in != null && NumberUtils.isFloat(in))?
                String.format("%.2f", Double.valueOf(in) * 100) + "%": nullPlaceholder;
    }

    public static String formatPercentPlain(String in) {
        // Unlike formatPercentString, the value is already in percent: "5" → "5.00%".
        return (in != null && NumberUtils.isFloat(in))? String.format("%.2f", Double.valueOf(in)) + "%": nullPlaceholder;
    }

    public static String formatSignedPercentString(String in) {
        return (in != null && NumberUtils.isFloat(in))?
                (Double.valueOf(in) > 0)? "+" + String.format("%.2f", Double.valueOf(in) * 100) + "%":
                        String.format("%.2f", Double.valueOf(in) * 100) + "%":
                nullPlaceholder;
    }

    public static String formatWithSign(String in) {
        String out;
        if (in == null) {
            out = nullPlaceholder;
        }
        else if (TextUtils.isEmpty(in)||TextUtils.equals("-",in)) {
            out = in;
        }
        else {
            // The original text is kept and only prefixed: "0.50" → "+0.50", while "-3" stays
            // "-3".
            out = (Double.valueOf(in) > 0)? "+" + in: in;
        }
        return out;
    }

    private static SimpleDateFormat dateFormat(String format) {
        SimpleDateFormat out = dateFormats.get(format);
        if (out == null) {
            // Created with the default locale and reused for every later call with the same
            // pattern.
            out = new SimpleDateFormat(format);
            dateFormats.put(format, out);
        }
        return out;
    }

    public static String formatDate(Date date, String format) {
        return (date == null)? nullPlaceholder: dateFormat(format).format(date);
    }


}
