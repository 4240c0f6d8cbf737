/*
 * Formats share counts and amounts in Chinese myriad units for NumberFormatter, which picks it
 * when the app language is "zh" or empty. Each step up divides by 10,000 and adds 万, 亿 or 万亿. The
 * largest unit is chosen that leaves a quotient under 10,000. Output goes through String.format in
 * the default locale, so grouping and decimal marks follow that locale, and nothing is kept
 * between calls.
 */
package com.talvidor.finance.util;

final class ChineseUnitFormat implements NumberFormatter.UnitFormat {

    @Override
    public String formatLongWithOptions(Long value, boolean pieceCompact, boolean lotCompact) {
        // value must be non-null, since unboxing a null Long throws NullPointerException.
        double n = value.doubleValue();
        boolean isSmallNumber = false;
        String compactValue = null;
        // Counts under 100, negatives included, print as the raw integer and are never lot-scaled,
        // so with pieceCompact they always end in 股.
        if (n < 100) {
            compactValue = String.valueOf(value);
            isSmallNumber = true;
        }
        else {
            if (lotCompact) {
                // With lotCompact the count is expressed in lots of 100: 123456 becomes 1234.56,
                // which prints "1,235".
                n = n / 100;
            }

            if (n < 10000) {
                compactValue = String.format("%,.0f", n);
            }
            else if (n / 10000 < 10000) {
                // Map 10000 to 99999999 to 万
                compactValue = String.format("%,.2f", n / 10000) + "万";
            }
            else {
                // Map >99999999 to 亿
                compactValue = String.format("%,.2f", n / 10000 / 10000) + "亿";
            }
        }
        // No suffix without pieceCompact; otherwise 手 only for a lot-scaled count, and 股 in every
        // other case. Example: 12345678 with both flags gives 123456.78 → "12.35万手".
        return compactValue + (!pieceCompact? "": (isSmallNumber? "股":
                (lotCompact?"手":"股")));
    }

    @Override
    public String formatDouble(Double value) {
        String formatted;
        if (value == null) {
            formatted = NumberFormatter.nullPlaceholder;
        }
        else {
            // The sign is removed before the unit is chosen and put back at the end, so -25000
            // prints "-2.50万" instead of falling into the under-10,000 branch.
            boolean isNegative = value < 0;
            Double n = Math.abs(value);
            if (n < 10000) {
                formatted = String.format("%,.2f", n);
            }
            else if (n / 10000 < 10000) {
                formatted = String.format("%,.2f", n / 10000) + "万";
            }
            else if (n / 10000 / 10000 < 10000) {
                formatted = String.format("%,.2f", n / 10000 / 10000) + "亿";
            }
            else {
                // 万亿 is the last unit, so from 10^16 upward the quotient is 10,000 or more.
                formatted = String.format("%,.2f", n / 10000 / 10000 / 10000) + "万亿";
            }

            if (isNegative) {
                formatted = "-" + formatted;
            }
        }
        return formatted;
    }

    @Override
    public String formatDoubleCompact(Double value) {
        String formatted;
        if (value == null) {
            formatted = NumberFormatter.nullPlaceholder;
        }
        else {
            boolean isNegative = value < 0;
            // Same thresholds as formatDouble but the unit is omitted, so 25000 gives "2.50" and
            // the unit must be shown elsewhere.
            Double n = Math.abs(value);
            if (n < 10000) {
                formatted = String.format("%,.2f", n);
            }
            else if (n / 10000 < 10000) {
                formatted = String.format("%,.2f", n / 10000);
            }
            else if (n / 10000 / 10000 < 10000) {
                formatted = String.format("%,.2f", n / 10000 / 10000);
            }
            else {
                formatted = String.format("%,.2f", n / 10000 / 10000 / 10000);
            }

            if (isNegative) {
                formatted = "-" + formatted;
            }
        }
        return formatted;
    }

    @Override
    public String formatLong(Long value) {
        // There is no sign handling here: every negative value is below 10,000 and prints whole
        // with grouping, e.g. -50000 → "-50,000".
        double n = value.doubleValue();
        String compactValue;
        // Zero goes through String.valueOf and gives "0" without locale formatting.
        if (n == 0) {
            compactValue = String.valueOf(value);
        }
        else if (n < 10000) {
            // Below 10,000 there are no decimals, and above it there are two: 9999 → "9,999",
            // 123456 → "12.35万".
            compactValue = String.format("%,.0f", n);
        }
        else if (n / 10000 < 10000) {
            compactValue = String.format("%,.2f", n / 10000) +"万";
        }
        else if (n / 10000 / 10000 < 10000) {
            compactValue = String.format("%,.2f", n / 10000 / 10000) + "亿";
        }
        else {
            compactValue = String.format("%,.2f", n / 10000 / 10000 / 10000) + "万亿";
        }
        return compactValue;
    }

}
