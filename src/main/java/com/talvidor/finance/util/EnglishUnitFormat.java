/*
 * The English counterpart of the Chinese unit formatter steps by 1,000 through K, M and B instead
 * of by 10,000. Amounts are made positive before the unit is chosen and get the sign back
 * afterwards, but counts are not. All output uses String.format in the default locale, and no
 * state is kept between calls.
 */
package com.talvidor.finance.util;

final class EnglishUnitFormat implements  NumberFormatter.UnitFormat{
    @Override
    public String formatLongWithOptions(Long value, boolean pieceCompact, boolean lotCompact) {
        double n = value.doubleValue();
        boolean isSmallNumber = false;
        String compactValue = null;
        // Counts under 100, negatives included, print raw and never take the Lot suffix.
        if (n < 100) {
            compactValue = String.valueOf(value);
            isSmallNumber = true;
        }
        else {
            if (lotCompact) {
                // Lot mode divides by 100 first, so 250000 becomes 2500 and prints "2.50K". With
                // pieceCompact it becomes "2.50KLot", because the suffix is appended with no
                // space.
                n = n / 100;
            }

            if (n < 1000) {
                compactValue = String.format("%,.0f", n);
            }
            else if (n / 1000 < 1000) {
                compactValue = String.format("%,.2f", n / 1000) + "K";
            }
            else if (n / 1000 / 1000 < 1000) {
                compactValue = String.format("%,.2f", n / 1000 / 1000) + "M";
            }
            else {
                compactValue = String.format("%,.2f", n / 1000 / 1000 / 1000) + "B";
            }
        }
        // Only a lot-scaled count with pieceCompact set gets a suffix; plain share counts get
        // none, unlike the Chinese 股.
        return compactValue + (!pieceCompact? "": (isSmallNumber? "":
                (lotCompact?"Lot":"")));
    }

    @Override
    public String formatDouble(Double value) {
        String formatted;
        if (value == null) {
            formatted = NumberFormatter.nullPlaceholder;
        }
        else {
            boolean isNegative = value < 0;
            Double n = Math.abs(value);
            if (n < 1000) {
                formatted = String.format("%,.2f", n);
            }
            else if (n / 1000 < 1000) {
                formatted = String.format("%,.2f", n / 1000) + "K";
            }
            else if (n / 1000 / 1000 < 1000) {
                formatted = String.format("%,.2f", n / 1000 / 1000) + "M";
            }
            else {
                // B is the last unit, so from 10^12 upward the quotient is 1,000 or more, e.g.
                // 2.5e12 → "2,500.00B".
                formatted = String.format("%,.2f", n / 1000 / 1000 / 1000) + "B";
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
            Double n = Math.abs(value);
            if (n < 1000) {
                formatted = String.format("%,.2f", n);
            }
            else if (n / 1000 < 1000) {
                // Same thresholds as formatDouble with the K/M/B letter dropped, so 1500000 gives
                // "1.50".
                formatted = String.format("%,.2f", n / 1000);
            }
            else if (n / 1000 / 1000 < 1000) {
                formatted = String.format("%,.2f", n / 1000 / 1000);
            }
            else {
                formatted = String.format("%,.2f", n / 1000 / 1000 / 1000);
            }

            if (isNegative) {
                formatted = "-" + formatted;
            }
        }
        return formatted;
    }

    @Override
    public String formatLong(Long value) {
        double n = value.doubleValue();
        String compactValue;
        // Negative longs always land here and print whole with grouping, e.g. -2000000 →
        // "-2,000,000"; zero gives "0".
        if (n < 1000) {
            // Below 1,000 there are no decimals, and above it there are two: 999 → "999", 1500 →
            // "1.50K".
            compactValue =  String.format("%,.0f", n);
        }
        else if (n / 1000 < 1000) {
            compactValue = String.format("%,.2f", n / 1000) + "K";
        }
        else if (n / 1000 / 1000 < 1000) {
            compactValue = String.format("%,.2f", n / 1000 / 1000) + "M";
        }
        else {
            compactValue = String.format("%,.2f", n / 1000 / 1000 / 1000) + "B";
        }
        return compactValue;
    }
}
