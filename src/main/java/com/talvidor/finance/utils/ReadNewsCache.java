/*
 * Remembers which news keys the user has read, up to 200, in a single-instance cache. Each record
 * sits in two maps, one by key for lookups and one ordered by timestamp so the oldest can be
 * evicted; both must hold the same records. save writes all records to private preferences as
 * "timestamp|key" items joined by spaces, and load clears memory and rebuilds both maps from that
 * string, so marks made after the last save are lost on restart.
 */
package com.talvidor.finance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PrefsCompat;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.widget.ServerTimeManager;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class ReadNewsCache {
    private static final String TAG = ReadNewsCache.class.getSimpleName();
    private static final String PREF_NAME = "__read_news__";

    private static final ReadNewsCache INSTANCE = new ReadNewsCache();
    private static final String PREF_KEY = "read_news_key";
    private static final int MAX_ENTRIES = 200;
    private static final String SEPARATOR = " ";
    private static final String FIELD_SEPARATOR = "|";

    private ReadNewsCache() {
    }

    public static ReadNewsCache getInstance() {
        return INSTANCE;
    }

    private final SharedPreferences prefs = SystemUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

    /**
     * Ascending by time, so firstKey is the oldest read record and the one evicted first.
     */
    private final NavigableMap<Long, ReadRecord> timeIndex = new TreeMap<>();

    private final Map<String, ReadRecord> keyIndex = new TreeMap<>();

    private static class ReadRecord {
        private long timestamp;
        private String key;

        private ReadRecord(long timestamp, String key) {
            this.timestamp = timestamp;
            this.key = key;
        }

        private String encode() {
            return String.valueOf(timestamp)
                    + FIELD_SEPARATOR
                    + key;
        }

        private static ReadRecord decode(String content) {
            // The pipe is escaped because split takes a regular expression, in which a bare pipe
            // matches the empty string.
            String[] fields = content.split("\\" + FIELD_SEPARATOR);
            // Parsing fails for an item without a pipe or with a non-numeric time; the catch logs
            // it and null is returned, which load skips.
            try {
                long timestamp = Long.parseLong(fields[0]);
                String key = fields[1];
                return new ReadRecord(timestamp, key);
            } catch (Exception ex) {
                Logger.debug(TAG, "NewsInfo.decode, exception=", new Exception());
            }
            return null;
        }
    }

    public void markReadForCurrent(String newsKey) {
        long now = ServerTimeManager.getInstance().getServerTimeMillis();
        markRead(now, newsKey);
    }

    /**
     * Mark that the given news has been read.
     *
     * @param newsKey news key
     */
    public void markRead(long timestamp, String newsKey) {
        if (TextUtils.isEmpty(newsKey)) {
            return;
        }

        ReadRecord entry = keyIndex.get(newsKey);
        if (entry != null) {
            // The record is removed under its old time before being stored under the new one, so
            // timeIndex does not keep the old time pointing at it.
            timeIndex.remove(entry.timestamp);

            // existing news, use the newer time
            entry.timestamp = timestamp;
            timeIndex.put(entry.timestamp, entry);

        } else {
            // With 200 records stored, a new key makes size plus one 201, so the record with the
            // smallest time is removed from both maps before the new one is added, keeping the
            // count at 200.
            if (keyIndex.size() + 1 > MAX_ENTRIES) {
                // need to ensure keyIndex and timeIndex have the same entries
                Long time = timeIndex.firstKey();
                entry = timeIndex.get(time);

                keyIndex.remove(entry.key);
                timeIndex.remove(time);
            }

            entry = new ReadRecord(timestamp, newsKey);

            keyIndex.put(entry.key, entry);
            timeIndex.put(entry.timestamp, entry);
        }
    }

    /**
     * Save the current data store to preferences.
     */
    public void save() {
        SharedPreferences.Editor prefEditor = prefs.edit();

        StringBuilder builder = new StringBuilder();

        int i = 0;
        for (String key : keyIndex.keySet()) {
            ReadRecord entry = keyIndex.get(key);
            String encoded = entry.encode();
            builder.append(encoded);

            if (i++ < keyIndex.size()) {
                builder.append(SEPARATOR);
            }
        }

        prefEditor.putString(PREF_KEY, builder.toString());

        Logger.debug(TAG, "saveToPref, contents=" + builder.toString());

        PrefsCompat.commitEditor(prefEditor);
    }

    /**
     * Load the data store from preferences.
     */
    public void load() {
        keyIndex.clear();
        timeIndex.clear();

        String contents = prefs.getString(PREF_KEY, "");

        Logger.debug(TAG, "loadFromPref, contents=" + contents);

        String[] entries = contents.split(SEPARATOR);

        for (String entryContent : entries) {
            // Skips blank items, such as the single empty item that split gives when nothing was
            // saved.
            if (!TextUtils.isEmpty(entryContent.trim())) {
                ReadRecord entry = ReadRecord.decode(entryContent);
                if (entry != null) {
                    keyIndex.put(entry.key, entry);
                    timeIndex.put(entry.timestamp, entry);
                }
            }
        }
    }

    public boolean isRead(String key) {
        // Empty or null keys count as unread, matching markRead, which ignores them.
        return !TextUtils.isEmpty(key) && keyIndex.get(key) != null;
    }
}
