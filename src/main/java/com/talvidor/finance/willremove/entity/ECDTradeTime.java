/*
 * A plain holder of one exchange's trading sessions and time-zone offsets, filled either by the
 * constructor or by JSON mapping onto its public fields.
 */
package com.talvidor.finance.willremove.entity;

/**
 * Trading hours of one exchange. Times are hhmm integers (930 = 9:30): the first session runs
 * firstStart-firstEnd, the second secondStart-secondEnd; firstEnd == secondStart means no break.
 * timezone is the exchange's UTC offset in hours, timezoneMajor the offset of its region's main
 * zone. Field names are the JSON keys.
 */
@KeepFields
public class ECDTradeTime {
    public String exchange_code;
    public int firstStart;
    public int firstEnd;
    public int secondStart;
    public int secondEnd;
    public int timezone;
    public String timezoneName;
    public int timezoneMajor;
    public String timezoneMajorName;

    /**
     * Takes the values in field order and stores them unchecked, so a session that ends before it
     * starts, or an hhmm value such as 975, is kept as given.
     */
    public ECDTradeTime(String exchange_code, int firstStart, int firstEnd, int secondStart, int secondEnd,
                        int timezone, String timezoneName, int timezoneMajor, String timezoneMajorName) {
        this.exchange_code = exchange_code;
        this.firstStart = firstStart;
        this.firstEnd = firstEnd;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;
        this.timezone = timezone;
        this.timezoneName = timezoneName;
        this.timezoneMajor = timezoneMajor;
        this.timezoneMajorName = timezoneMajorName;
    }
}
