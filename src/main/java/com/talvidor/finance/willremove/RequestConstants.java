/*
 * Defines the integer request-type codes used to choose which market data or chart is requested,
 * plus predicates that group codes into time-chart and K-chart families. The values are plain
 * constants, so code that stores or sends a type must use these exact numbers. The predicates
 * compare by equality only, so a code belongs to a family only if it is listed in that predicate.
 */
package com.talvidor.finance.willremove;

public class RequestConstants {
    public static final int REQUEST_PLACEHOLDER_TYPE = 0;
    public static final int REQUEST_BASEINFO_TYPE = 1;
    public static final int REQUEST_PREINFO_TYPE = 2;
    public static final int REQUEST_DK_TYPE = 3;
    public static final int REQUEST_WK_TYPE = 4;
    public static final int REQUEST_MK_TYPE = 5;

    public static final int REQUEST_RT_TYPE = 9;
    public static final int REQUEST_5DT_TYPE = 10;

    public static final int REQUEST_TREND_RT_TYPE = 14;
    /**
     * The 1-month trend code is 20, while 3, 6, 12 and 60 months are 16 to 19, so code must not
     * assume ascending values mean longer periods.
     */
    public static final int REQUEST_TREND_01MONTH_TYPE = 20;
    public static final int REQUEST_TREND_03MONTH_TYPE = 16;
    public static final int REQUEST_TREND_06MONTH_TYPE = 17;
    public static final int REQUEST_TREND_12MONTH_TYPE = 18;
    public static final int REQUEST_TREND_60MONTH_TYPE = 19;
    public static final int REQUEST_TREND_MAXCYCLE_TYPE = 21;

    /**
     * The non-ETF trend codes run from 22 to 27, include a this-year period and have no 60-month
     * entry.
     */
    public static final int REQUEST_TREND_01MONTH_TYPE_NON_ETF = 22;
    public static final int REQUEST_TREND_03MONTH_TYPE_NON_ETF = 23;
    public static final int REQUEST_TREND_06MONTH_TYPE_NON_ETF = 24;
    public static final int REQUEST_TREND_THISYEAR_TYPE_NON_ETF = 25;
    public static final int REQUEST_TREND_12MONTH_TYPE_NON_ETF = 26;
    public static final int REQUEST_TREND_MAXCYCLE_TYPE_NON_ETF = 27;

    public static final int REQUEST_TREND_5DT_TYPE = 15;

    public static final int REQUEST_TRADING_TYPE = 13;

    /**
     * True only for 9 and 10; the trend variants 14 and 15 do not match, so isStockTimeChart(15)
     * is false.
     */
    public static boolean isStockTimeChart(int type) {
        return type == REQUEST_RT_TYPE || type == REQUEST_5DT_TYPE;
    }

    public static boolean isDailyTimeChart(int type) {
        return type == REQUEST_RT_TYPE;
    }

    /**
     * Matches 3, 4 or 5; any other code, including the placeholder 0, gives false.
     */
    public static boolean isKChart(int type) {
        return type == REQUEST_DK_TYPE || type == REQUEST_WK_TYPE || type == REQUEST_MK_TYPE;
    }

    public static boolean isDailyKChart(int type) {
        return type == REQUEST_DK_TYPE;
    }

    public static boolean isWeeklyKChart(int type) {
        return type == REQUEST_WK_TYPE;
    }

    public static boolean isMonthlyKChart(int type) {
        return type == REQUEST_MK_TYPE;
    }
}
