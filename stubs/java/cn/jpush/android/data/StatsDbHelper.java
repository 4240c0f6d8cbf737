// Stand-in for the JPush SDK's statistics database (the SDK can't be had): one row per page or
// event and day. Rows of time type 0 are page stays (with their spread), the others events.
package cn.jpush.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatsDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "jpush_stats.db";
    private static final String TABLE = "stats";
    private static final String[] COLUMNS = {"key", "app_name", "identifier", "date", "event_id", "time_type",
            "count", "short_count", "medium_count", "long_count", "reserved"};
    private static StatsDbHelper sInstance;

    private SQLiteDatabase mDb;

    public static synchronized StatsDbHelper getInstance(Context context) {
        if (sInstance == null && context != null) {
            sInstance = new StatsDbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private StatsDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, app_name TEXT, identifier TEXT, date TEXT,"
                + " event_id TEXT, time_type INTEGER, count INTEGER, short_count INTEGER, medium_count INTEGER,"
                + " long_count INTEGER, reserved INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens for writing or reading; false when the database can't be opened. */
    public boolean open(boolean writable) {
        try {
            mDb = writable ? getWritableDatabase() : getReadableDatabase();
            return true;
        } catch (Exception e) {
            mDb = null;
            return false;
        }
    }

    @Override
    public synchronized void close() {
        mDb = null;
        super.close();
    }

    public boolean exists(String key) {
        Cursor c = query(key);
        if (c == null) {
            return false;
        }
        c.close();
        return true;
    }

    /** The row of this key, positioned on it; null when there is none. */
    public Cursor query(String key) {
        return first(mDb.query(TABLE, COLUMNS, "key = ?", new String[]{key}, null, null, null));
    }

    /** All event rows, positioned on the first; null when there are none. */
    public Cursor queryEvents() {
        return first(mDb.query(TABLE, COLUMNS, "time_type != 0", null, null, null, null));
    }

    /** All page-stay rows, positioned on the first; null when there are none. */
    public Cursor queryDurations() {
        return first(mDb.query(TABLE, COLUMNS, "time_type = 0", null, null, null, null));
    }

    private static Cursor first(Cursor c) {
        if (c != null && !c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    /** The row the cursor is on; null without a cursor. */
    public StatsRecord readRecord(Cursor c) {
        if (c == null || c.isAfterLast()) {
            return null;
        }
        return new StatsRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
    }

    public long insert(String key, String appName, String identifier, String date, String eventId, int timeType,
                       int count, int shortCount, int mediumCount, int longCount, int reserved) {
        return mDb.insert(TABLE, null, values(key, appName, identifier, date, eventId, timeType, count,
                shortCount, mediumCount, longCount, reserved));
    }

    public int update(String key, String appName, String identifier, String date, String eventId, int timeType,
                      int count, int shortCount, int mediumCount, int longCount, int reserved) {
        return mDb.update(TABLE, values(key, appName, identifier, date, eventId, timeType, count, shortCount,
                mediumCount, longCount, reserved), "key = ?", new String[]{key});
    }

    private static ContentValues values(String key, String appName, String identifier, String date, String eventId,
                                        int timeType, int count, int shortCount, int mediumCount, int longCount,
                                        int reserved) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("app_name", appName);
        values.put("identifier", identifier);
        values.put("date", date);
        values.put("event_id", eventId);
        values.put("time_type", timeType);
        values.put("count", count);
        values.put("short_count", shortCount);
        values.put("medium_count", mediumCount);
        values.put("long_count", longCount);
        values.put("reserved", reserved);
        return values;
    }

    /** How many event rows (true) or page-stay rows (false) there are. */
    public int getRowCount(boolean events) {
        Cursor c = mDb.rawQuery("SELECT COUNT(*) FROM " + TABLE + (events ? " WHERE time_type != 0" : " WHERE time_type = 0"), null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public void clear() {
        mDb.delete(TABLE, null, null);
    }
}
