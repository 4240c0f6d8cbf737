/*
 * Keeps per-day event counts and duration buckets in a local stats database and reports them.
 * recordEvent inserts or updates one row per key built from app name, event id, identifier and
 * date. report calls uploadRecords, which builds one JSON payload from two row counts and two
 * cursors of records and hands it to ReportSender; only when that returns true does cleanDatabase
 * clear the table. The three database methods are static synchronized, so they lock the class and
 * never run at the same time. JSON field names come from the strings table built at class load.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.AppState;
import cn.jpush.android.data.StatsDbHelper;
import cn.jpush.android.data.StatsRecord;

public final class StatsReporter {

    /**
     * 上报“页面/事件访问统计”数据，上报后清空原有数据
     * 
     * @param context
     */
    public static void report(Context context) {
        // Clearing depends on uploadRecords returning true, so records stay in the database when
        // reporting is disabled, the database cannot be opened, or building or sending the payload
        // throws.
        if (context == null)
            return;

        // 上报数据
        if (!uploadRecords(context))
            return;

        // 清空上报过的老数据
        cleanDatabase(context);
    }

    /**
     * 记录“页面/事件访问统计”数据
     * 
     * @param context
     * @param eventId
     * @param durationTs 页面使用时长
     */
    public static synchronized void recordEvent(Context context, int eventId,
                                                long durationTs, int appTimeType) {
        Logger.info();
        String appName = AppState.getAppName(context);
        String identifier = AppState.getIdentifier() == null ? "" : AppState.getIdentifier();
        // The key joins app name, event id, identifier and the current date string, so repeated
        // events on one date update a single row; a null identifier becomes an empty string.
        String idx = appName + "" + eventId + ""
                            + identifier + "" + AppState.getDateString();
        new StringBuilder(strings[22]).append(idx).append(strings[19]).append(durationTs);
        Logger.debug();
                boolean isTimespan1 = false, isTimespan2Five = false, isTimespan5Ten = false;
        // Durations are bucketed only when appTimeType is 0: up to 1000 counts as short, 1001 to
        // 3000 as medium, above 3000 as long, e.g. 2500 sets only the medium flag; other types
        // count in no bucket.
        if (appTimeType == 0) {
                        if (durationTs <= 1000)
                    isTimespan1 = true;
                else if (durationTs > 1000 && durationTs <= 3000)
                    isTimespan2Five = true;
                else if (durationTs > 3000)
                    isTimespan5Ten = true;
        }

        StatsDbHelper DbHelper = StatsDbHelper.getInstance(context);
        if (DbHelper == null) {
            return;
        }

        // If the database cannot be opened the event is logged and dropped.
        if (!DbHelper.open(true)) {
                        Logger.error();
            return;
        }

        // 该天、该页面记录是否已存在
        boolean ret = DbHelper.exists(idx);
        Cursor c = null;
        if (ret) {
            // 记录已存在，只需更新
            new StringBuilder(strings[21]).append(idx).append(strings[18]);
            Logger.info();
            try {
                // The existing row is read back and rewritten with count plus one, the matching
                // bucket plus one and appTimeType added to its time type; if no record can be read
                // only a warning is logged.
                c = DbHelper.query(idx);
                if (null == c) {
                    Logger.warn();
                }
                StatsRecord record = DbHelper.readRecord(c);
                if (null != record) {
                    DbHelper.update(idx,
                            appName,
                            identifier,
                            AppState.getDateString(),
                            "" + eventId, record.getTimeType() + appTimeType, record.getCount() + 1,  isTimespan1 ? 1 + record.getShortCount() : record.getShortCount(), isTimespan2Five ? 1 + record.getMediumCount() : record.getMediumCount(),
                            isTimespan5Ten ? 1 + record.getLongCount() : record.getLongCount(), 0 + record.getReserved());
                } else {
                    Logger.warn();
                }

            } catch (Exception ignored) {
            } finally {
                // Exceptions during the update are ignored, but the cursor is still closed here.
                if (c != null)
                    c.close();
            }
        } else {
            // 记录未曾存在，插入本条记录
            new StringBuilder(strings[21]).append(idx).append(strings[20]);
            Logger.info();
            // A new row starts with count 1, at most one bucket set to 1 and appTimeType as its
            // time type.
            DbHelper.insert(idx, appName, identifier, AppState.getDateString(), "" + eventId, appTimeType, 1,  isTimespan1 ? 1 : 0, isTimespan2Five ? 1 : 0,
                    isTimespan5Ten ? 1 : 0, 0);
        }

        DbHelper.close();
    }

    /**
     * 将“页面/事件访问统计”记录对象转换为json结构
     * 
     * @param rec
     * @return
     */
    private static JSONObject toJsonObject(StatsRecord rec) {
        // Holds the same five fields as toBasicJson plus a nested object with the short, medium
        // and long bucket counts; on a JSONException the partly filled object is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(strings[2], rec.getAppName());
            jsonObject.put(strings[1], rec.getIdentifier());
            jsonObject.put(strings[4], rec.getDate());
            jsonObject.put(strings[0], rec.getEventId());
            jsonObject.put(strings[3], rec.getCount());

            JSONObject timespanJsonObject = new JSONObject();
            timespanJsonObject.put(strings[6], rec.getShortCount());
            timespanJsonObject.put(strings[8], rec.getMediumCount());
            timespanJsonObject.put(strings[5], rec.getLongCount());
            jsonObject.put(strings[7], timespanJsonObject);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 
     * 将“页面/事件访问统计”记录对象转换为json结构
     * 
     * @param rec
     * @return
     */
    private static JSONObject toBasicJson(StatsRecord rec) {

        // Holds only the identifying fields and the count, without buckets; used for the event
        // list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(strings[2], rec.getAppName());
            jsonObject.put(strings[1], rec.getIdentifier());
            jsonObject.put(strings[4], rec.getDate());
            jsonObject.put(strings[0], rec.getEventId());
            jsonObject.put(strings[3], rec.getCount());

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 上报数据
     * 
     * @param context
     */
    private static synchronized boolean uploadRecords(Context context) {
        // Returns false at once when reporting is disabled, before the database is touched.
        if(!AppState.isReportEnabled()){
            return false;
        }
        // 准备上报所需数据
        JSONObject jsonBase = new JSONObject();
        Cursor c = null;
        StatsDbHelper DbHelper = StatsDbHelper.getInstance(context);
        try {

            // The header carries the app key, the constant from strings[16] and AppState's
            // timestamp formatted with the pattern in strings[13].
            jsonBase.put(strings[17], AppState.getAppKey());
            jsonBase.put(strings[15], strings[16]);
            jsonBase.put(strings[11],
                    new SimpleDateFormat(strings[13])
                                    .format(new Date(AppState.getTimestamp())));
            if (!DbHelper.open(false)) {
                Logger.error();
                                return false;
            }

            // Row counts from getRowCount(true) and getRowCount(false) go into the header under
            // separate fields.
            jsonBase.put(strings[10], DbHelper.getRowCount(true));
            jsonBase.put(strings[14], DbHelper.getRowCount(false));

            // 页面/事件记录
            JSONArray jsonArray = new JSONArray();
            c = DbHelper.queryEvents();
            if (c != null) {
                // The do-while reads the row at the cursor's current position before moving, so it
                // expects queryEvents to return a cursor already on a row; records without a key
                // are logged and skipped.
                do {
                    StatsRecord record = DbHelper.readRecord(c);
                    if (null != record && !StringUtils.isEmpty(record.getKey()))
                        jsonArray.put(toBasicJson(record));
                    else
                        Logger.debug();

                } while (c.moveToNext());
                c.close();
            }
            jsonBase.put(strings[9], jsonArray);

            // 页面停留时间分布
            JSONArray jsonArrayTimespan = new JSONArray();
            c = DbHelper.queryDurations();
            if (c != null) {
                do {
                    StatsRecord record = DbHelper.readRecord(c);
                    if (null != record && !StringUtils.isEmpty(record.getKey())) {
                        // Duration records go through toJsonObject, so they carry the bucket
                        // counts that the event list leaves out.
                        jsonArrayTimespan.put(toJsonObject(record));
                    } else {
                        Logger.debug();
                    }
                } while (c.moveToNext());
                c.close();
            }
            jsonBase.put(strings[12], jsonArrayTimespan);
            // The database is closed before sending; reaching the return means ReportSender.send
            // finished without throwing, which is what lets report clear the table.
            DbHelper.close();                 ReportSender.send(context, jsonBase);
            return true;
        } catch (JSONException e) {

            // Any exception while building or sending is logged and yields false.
            Logger.error();
            e.printStackTrace();
        } catch (Exception e) {
                        Logger.error();
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor and the database on every path, including the
            // early return after a failed open.
            if (c != null) {
                c.close();
            }
            if (DbHelper != null) {
                DbHelper.close();
            }
        }
        return false;
    }

    /**
     * 清空统计记录
     * 
     * @param context
     */
    private synchronized static void cleanDatabase(Context context) {
        // Opens the database with true, clears the stored records, then closes it.
        StatsDbHelper DbHelper = StatsDbHelper.getInstance(context);
        if (DbHelper != null) {

            DbHelper.open(true);             DbHelper.clear();
            DbHelper.close();
        }
    }

    /**
     * Table of JSON field names, formats and log text, read by index.
     */
    private static final String[] strings;
    static {
        // Same construction as in FileUtils but with its own five per-position keys; the counter
        // runs from -1 and the loop stops after storing while key is 21, so all 23 slots are
        // filled.
        String[] strs = new String[23];
        int index = 0;
        char[] chars;
                String decryptStr = "";
        int key = -1;
        char k;
        do {
            chars = decryptStr.toCharArray();

            // 字符依次解码（空串不解码）
            for (int i = 0, n = chars.length; i < n; i++) {
                switch (i%5) {
                    case 0: k=22; break;
                    case 1: k=126; break;
                    case 2: k=115; break;
                    case 3: k=20; break;
                    default: k=30;
                }
                chars[i] = (char)(chars[i] ^ k);
            }

            decryptStr = new String(chars).intern();

            switch (key) {
                case 21:
                    strs[index] = decryptStr;
                    break;
                default:
                    strs[index] = decryptStr;
                                        key++;
                    decryptStr = "";
                    index++;
                    continue;
            }
            break;
        } while (true);
        strings = strs;
    }
}
