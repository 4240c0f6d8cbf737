// Stand-in for the JPush SDK's statistics row (the SDK can't be had): one page or event of one
// day, how often it came and how the stays were spread (short, medium, long).
package cn.jpush.android.data;

public class StatsRecord {
    private final String key;
    private final String appName;
    private final String identifier;
    private final String date;
    private final String eventId;
    private final int timeType;
    private final int count;
    private final int shortCount;
    private final int mediumCount;
    private final int longCount;
    private final int reserved;

    StatsRecord(String key, String appName, String identifier, String date, String eventId, int timeType,
                int count, int shortCount, int mediumCount, int longCount, int reserved) {
        this.key = key;
        this.appName = appName;
        this.identifier = identifier;
        this.date = date;
        this.eventId = eventId;
        this.timeType = timeType;
        this.count = count;
        this.shortCount = shortCount;
        this.mediumCount = mediumCount;
        this.longCount = longCount;
        this.reserved = reserved;
    }

    public String getKey() { return key; }
    public String getAppName() { return appName; }
    public String getIdentifier() { return identifier; }
    public String getDate() { return date; }
    public String getEventId() { return eventId; }
    public int getTimeType() { return timeType; }
    public int getCount() { return count; }
    public int getShortCount() { return shortCount; }
    public int getMediumCount() { return mediumCount; }
    public int getLongCount() { return longCount; }
    public int getReserved() { return reserved; }
}
