/*
 * Measures how long pages stay open and groups those durations into sessions, which are cached in
 * a JSON file and queued for upload. The public start, end and save calls run on the caller's
 * thread. They only update timestamps and the records list, then hand the persistence work to
 * Runnable tasks on one single-thread executor, so processSessionStart and flushRecords run in the
 * order the calls were made. processSessionStart compares a start with the last end time and
 * timeoutSeconds; when that opens a new session, it queues a fresh session entry together with the
 * previous cached record and clears the cache. flushRecords rewrites the cached record from
 * records after each end or save, and both tasks hold lock while they touch cachedRecord, records
 * and the file.
 */
package cn.jpush.android.notification;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.DeviceInfo;
import cn.jpush.android.util.CacheManager;
import cn.jpush.android.util.Environment2;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.Preferences;
import cn.jpush.android.util.PushUtils;
import cn.jpush.android.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static SessionTracker instance;
    /**
     * One worker thread, so queued start, end and save tasks run one at a time in submission
     * order, and a start's session decision is made before the flush of the matching end.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Class name or caller-given name of the page being timed; an end call records a duration only
     * when its name matches this.
     */
    private String currentActivity = null;
    /**
     * Set by processSessionStart to true when the latest start opened a new session; the first
     * flushRecords restores cached durations only when it is false.
     */
    boolean needReport = false;
    /**
     * True until the first processSessionStart, which compares with the end time saved in
     * preferences rather than the in-memory endTime.
     */
    boolean firstRun = true;
    /**
     * True until the first flushRecords, which merges durations left in the cache file by an
     * earlier process into records.
     */
    boolean firstLoad = true;

    /**
     * True between a start and an end call; startSessionFor refuses while it is set and
     * endSessionFor refuses while it is clear.
     */
    private boolean running = false;
    /**
     * Read by checkContext; when false, startSession and endSession do nothing, while the
     * name-based variants ignore it.
     */
    private boolean enabled = true;

    /**
     * Wall-clock milliseconds of the latest start call.
     */
    long startTime = 0;
    /**
     * Wall-clock milliseconds of the latest end or save; flushRecords persists it and
     * processSessionStart measures the gap from it.
     */
    long endTime = 0;
    /**
     * startTime of the last page closed through endSession; flushRecords uses it as the session
     * start when preferences hold none.
     */
    long lastStartTime = 0;

    /**
     * Filled once by the static initializer with 24 entries, used below as preference keys, JSON
     * keys, the cache file name, an encoding name and log arguments.
     */
    static final String[] strings;
    private WeakReference<JSONObject> cachedRef = null;
    /**
     * In-memory copy of the cache file; null makes the next loadCache read the file again.
     */
    JSONObject cachedRecord = null;
    /**
     * Durations of the current session's pages. flushRecords writes the whole list on every call,
     * so the list grows until processSessionStart opens a new session and replaces it.
     */
    ArrayList<SessionRecord> records = new ArrayList<>();

    /**
     * Serializes the executor tasks' access to cachedRecord, records and the cache file.
     */
    Object lock = new Object();
    /**
     * Hex hash made by buildSessionJson for a new session, or read back from preferences when a
     * start continues the old one; flushRecords copies it into the cached record.
     */
    String sessionId = null;
    /**
     * Gap in seconds between an end and the next start beyond which a new session begins; the
     * default is 30.
     */
    long timeoutSeconds = 30;

    private SessionTracker() {}

    /**
     * Returns the shared tracker, creating it when none exists yet.
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                instance = new SessionTracker();
            }
        }
        return instance;
    }

    /**
     * Reads the cache file on first use and keeps the result; a null result leaves cachedRecord
     * null, so the file is read again on the next call.
     */
    final JSONObject loadCache(Context context) {
        if (cachedRecord == null) {
            cachedRecord = CacheManager.readJsonFile(context, strings[3]);
        }
        return cachedRecord;
    }

    /**
     * Applies from the next processSessionStart onward; for example, 60 lets a start within 60000
     * ms of the last end continue the session.
     */
    public final void setTimeoutSeconds(long seconds) {
        this.timeoutSeconds = seconds;
    }


    /**
     * Starts timing the page given by the context's class. checkContext must pass: tracking
     * enabled, context not null and not the Application, and the call made from an Activity
     * subclass. If the stack check fails, a SecurityException is thrown.
     */
    public final void startSession(Context context) {
        if (checkContext(context, strings[23])) {
            // Set as soon as the checks pass, before any timing state changes.
            started = true;
            try {
                running = false;
            } catch (ClassCastException e) {
                // ignored
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (running) {
                Logger.logError(strings[8], strings[22]);
            } else {
                running = true;
                startTime = System.currentTimeMillis();
                // The end call later matches against this class name, so it must be called with
                // the same Activity.
                currentActivity = context.getClass().getName();
                
                // Enqueue start activity task
                try {
                    // The session decision and cache work happen later on the executor; a task the
                    // executor rejects is dropped, leaving the page timed with no session check.
                    executor.execute(new ActivityStartTask(this, context));
                } catch (Exception e) {
                    // safe ignore
                }
            }
        }
    }


    /**
     * Starts timing a page named by the caller. Unlike startSession, it skips checkContext, so it
     * also runs when tracking is disabled and from any caller, and it refuses while a page is
     * already being timed.
     */
    public final void startSessionFor(Context context, String name) {
        if (running) {
            Logger.logError(strings[8], strings[21]);
            return;
        }
        
        running = true;
        currentActivity = name;
        startTime = System.currentTimeMillis();
        
        // Enqueue start session task
        try {
            executor.execute(new SessionStartTask(this, context));
        } catch (Exception e) {
            // safe ignore
        }
    }

    /**
     * Affects only the context-based start and end calls, through checkContext.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Stops timing and records a duration when the context's class is the page started last; it
     * applies the same checkContext rules as startSession.
     */
    public final void endSession(Context context) {
        if (checkContext(context, strings[16])) {
            // Set as soon as the checks pass, whether or not a duration is recorded.
            ended = true;
            try {
                running = true;
            } catch (ClassCastException e) {
                // ignored
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!running) {
                Logger.logError(strings[8], strings[15]);
            } else {
                // Cleared before the name check, so a context that does not match still ends
                // timing, and that page's time is not recorded.
                running = false;

                if (currentActivity != null && currentActivity.equals(context.getClass().getName())) {

                    endTime = System.currentTimeMillis();
                    // Whole seconds, truncated: a start at 1000 ms and an end at 5999 ms give 4.
                    long duration = (endTime - startTime) / 1000L;
                    
                    SessionRecord record = new SessionRecord(currentActivity, duration);
                    // Added on the caller's thread; the queued flush is what persists it.
                    records.add(record);
                    
                    // Lets flushRecords derive a session length when preferences hold no saved
                    // start.
                    lastStartTime = startTime;
                    
                    // Enqueue end activity task
                    try {
                        executor.execute(new ActivityEndTask(this, context));
                    } catch (Exception e) {
                        // safe ignore
                    }
                } else {
                    Logger.logSkipped();
                }
            }
        }
    }

    /**
     * Name-based counterpart of endSession without checkContext; the name must equal the one given
     * to startSessionFor.
     */
    public final void endSessionFor(Context context, String name) {
        if (!running) {
            Logger.logError(strings[8], strings[20]);
        } else {
            // Cleared before the name check, so a wrong name ends timing without recording
            // anything.
            running = false;
            if (currentActivity == null || !currentActivity.equals(name)) {
                Logger.logError(strings[8], strings[19]);
                return;
            }

            endTime = System.currentTimeMillis();
            // Truncated to whole seconds, as in endSession.
            long duration = (endTime - startTime) / 1000L;
            
            SessionRecord record = new SessionRecord(currentActivity, duration);
            records.add(record);
            
            // Enqueue end session task
            try {
                // Unlike endSession, this does not update lastStartTime.
                executor.execute(new SessionEndTask(this, context)
                );
            } catch (Exception e) {
                // safe ignore
            }
        }
    }

    /**
     * Records the time spent so far on the current page and persists it, but leaves running set. A
     * later end therefore appends another record measured from the same startTime: a start at 0, a
     * save at 10 s and an end at 25 s record 10 and 25.
     */
    public final void saveSession(Context context) {
        try {
            if (currentActivity != null && running) {
                endTime = System.currentTimeMillis();
                long duration = (endTime - startTime) / 1000L;
                
                SessionRecord record = new SessionRecord(currentActivity, duration);
                records.add(record);
                
                // Runs inside the try, so a rejected task is swallowed after the record has
                // already been added.
                executor.execute(new SessionSaveTask(this, context));
            }
        } catch (Exception e) {
            // safe ignore
        }
    }

    // Decides whether a new session begins and, if so, queues the session record and the cached one for upload.
    static void processSessionStart(SessionTracker tracker, Context context) {
        // Until the device is registered, a start is neither judged nor reported, and needReport
        // keeps its old value.
        if (DeviceInfo.isRegistered()) {
            boolean needsUpdate = true;
        
            // The first start in a process compares with the end time that flushRecords saved in
            // preferences, so a restart soon after leaving can continue the old session.
            if (tracker.firstRun) {
                tracker.firstRun = false;

                Logger.logTrace();
                Preferences pref = Preferences.getInstance();
                // -1 means no end time has been saved yet.
                long latest_pid = pref.getLong(context, strings[5], -1L);

                long deltaTime = (tracker.startTime - latest_pid);
                // The old session continues only if a saved time exists and the gap is within the
                // timeout. With a timeout of 30, a saved 100000 and a start at 120000, the gap of
                // 20000 is at most 30000, so no new session begins; -1 keeps needsUpdate true.
                if (latest_pid != -1L && deltaTime <= tracker.timeoutSeconds * 1000L)
                    needsUpdate = false;

            } else {
                // Later starts use the in-memory end time. A gap of 45000 ms with a timeout of 30
                // exceeds 30000 and opens a new session; a gap of exactly 30000 continues.
                if (tracker.startTime - tracker.endTime > tracker.timeoutSeconds * 1000L)
                    needsUpdate = true;
                else
                    needsUpdate = false;
            }

            tracker.needReport = needsUpdate;
            if (tracker.needReport) {
                Logger.logTrace();
            
                // Initialize JSON Array & Get session ID
                JSONArray jsonArray = new JSONArray();

                // Passing startTime makes the new session id depend on the start time; a null
                // result, when the device is not registered or JSON fails, leaves the entry out of
                // the batch.
                JSONObject sessionObj = tracker.buildSessionJson(context, tracker.startTime);
                if (sessionObj != null)
                    jsonArray.put(sessionObj);
               
                // Held so a flush cannot rewrite the cache while the previous session's record is
                // taken out.
                synchronized (tracker.lock) {
                    JSONObject jsonObject = tracker.loadCache(context);
                
                    // Move the cached record into the upload batch and clear the cache
                    if (jsonObject != null && jsonObject.length() > 0) {
                        try {
                            // Puts strings[2] under the same key that buildSessionJson fills with
                            // strings[9], and adds the device id; a JSON failure leaves the record
                            // without them, but it is still uploaded.
                            jsonObject.put(strings[4],
                                            strings[2]);
                            jsonObject.put(strings[1],
                                            DeviceInfo.getDeviceId());
                        } catch (Exception e) {
                        }
                        // File, cached copy and records are cleared together, so the next flush
                        // builds the new session from nothing; when the cache was empty, records
                        // are kept.
                        CacheManager.writeJsonFile(context, strings[3], null);
                        tracker.cachedRecord  = null;
                        tracker.records = new ArrayList<>();
                    } 
                    
                    if ( jsonObject != null && jsonObject.length() > 0)
                        jsonArray.put(jsonObject);
                }
                // Both entries go out as one array, which is empty when neither exists.
                CacheManager.enqueueUpload(context, jsonArray);

            } else {
                // retrieve latest session id from preference
                tracker.sessionId = Preferences.getInstance().getString(context,
                                                                        strings[0],
                                                                        null);
            }   
        } else {
            Logger.logNotReady();
        }
    }

    // Merges the finished page durations into the cached record and writes it back.
    static void flushRecords(SessionTracker tracker, Context context) {
        // Runs after every end or save; a null context does nothing.
        int index = 0;
        if (context != null) {
            synchronized (tracker.lock) {
                // Saves the end time under two keys; processSessionStart reads the first one on
                // the next process's first start.
                Preferences.getInstance().saveLong(context, strings[5], tracker.endTime);
                Preferences.getInstance().saveLong(context, strings[14], tracker.endTime);
                // Once per process, and only when the start did not open a new session, durations
                // cached by an earlier process are placed ahead of the ones recorded since, so the
                // rewrite below keeps them.
                if (tracker.firstLoad) {
                    tracker.firstLoad = false;
                    if (!tracker.needReport && tracker.loadCache(context) != null) {
                        JSONArray cachedArray = tracker.loadCache(context).optJSONArray(strings[11]);
                        if (cachedArray != null) {
                            ArrayList<SessionRecord> list = new ArrayList<>();
                            for (int i = 0; i < cachedArray.length(); i++) {
                                try {
                                    JSONObject entry = cachedArray.optJSONObject(i);
                                    if (entry != null) {
                                        // Each cached entry is a one-key object mapping a page
                                        // name to seconds, as written below; extra keys are
                                        // ignored, and an entry whose value is not a number is
                                        // logged and skipped.
                                        Iterator<String> keys = entry.keys();
                                        if (keys.hasNext()) {
                                            String name = keys.next();
                                            long duration = entry.getLong(name);
                                            list.add(new SessionRecord(name, duration));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                    Logger.logFailure();
                                }
                            }
                            list.addAll(tracker.records);
                            tracker.records = new ArrayList<>();
                            // Old entries come first, then the current ones, for example [a:5,
                            // b:3] followed by [c:7].
                            tracker.records.addAll(list);
                        }
                    }
                }
                // Starts from the cached record, so keys set by earlier flushes survive and only
                // the page array is replaced.
                JSONObject object = tracker.loadCache(context);
                if (object == null) {
                    object = new JSONObject();
                }
                JSONArray array = new JSONArray();
                for (; index < tracker.records.size(); index++) {
                    SessionRecord record = tracker.records.get(index);
                    JSONObject item = new JSONObject();
                    try {
                        item.put(record.name, record.duration);
                        array.put(item);
                    } catch (JSONException e) {
                    }
                }
                // An empty records list leaves any page array already in the record untouched.
                if (array.length() > 0) {
                    try {
                        object.put(strings[11], array);
                    } catch (JSONException e) {
                    }
                }
                // With no pages and no cached record there is nothing to write.
                if (object.length() > 0) {
                    try {
                        // The session length in seconds runs from the start saved by
                        // buildSessionJson: a saved start of 1000000 and an end of 1065000 give
                        // 65. With none saved, lastStartTime is used and then saved, and the
                        // length stays 10 when the gap is not positive.
                        long savedStart = Preferences.getInstance().getLong(context, strings[10], 0L);
                        long duration = 10L;
                        if (savedStart == 0L) {
                            long elapsed = tracker.endTime - tracker.lastStartTime;
                            if (elapsed > 0L) {
                                duration = elapsed / 1000L;
                            }
                            Preferences.getInstance().saveLong(context, strings[10], tracker.lastStartTime);
                        } else {
                            duration = (tracker.endTime - savedStart) / 1000L;
                        }
                        object.put(strings[13], duration);
                        object.put(strings[1], DeviceInfo.getDeviceId());
                        // Written on every flush, so a continued session keeps the id restored in
                        // processSessionStart.
                        object.put(strings[0], tracker.sessionId);
                        putDeviceInfo(object);
                    } catch (Exception e) {
                    }
                    tracker.cachedRecord = object;
                    if (tracker.cachedRecord != null) {
                        try {
                            // Passes the record's size in bytes, encoded with strings[12], to
                            // CacheManager before the write.
                            CacheManager.trimCache(context, tracker.cachedRecord.toString().getBytes(strings[12]).length);
                        } catch (UnsupportedEncodingException e) {
                        } catch (Exception e) {
                            e.getMessage();
                            Logger.logFailure();
                        }
                    }
                    // Written even if some keys above failed, because those failures are
                    // swallowed.
                    CacheManager.writeJsonFile(context, strings[3], object);
                }
            }
        }
    }

    /**
     * Returns true only when tracking is enabled, the context is non-null and not the Application,
     * and methodName appears on the stack in a class that extends Activity. The first three
     * failures log and return false; the last throws SecurityException.
     */
    private boolean checkContext(Context context, String methodName) {
        if (!enabled) {
            Logger.logSkipped();
            return false;
        } else if (context == null) {
            Logger.logSkipped();
            return false;
        
        } else if (context instanceof Application) {
            // An Application context is rejected with a log message that includes methodName.
            Logger.logError(strings[8], (new StringBuilder()).append(strings[7])
                                .append(methodName).toString());
            return false;
        
        } else if (isCalledFromActivity(methodName)) {
            return true;
        } else {
            throw new SecurityException(strings[6]);
        }
    }
    
    /**
     * Stores two parts of Environment2.getCodePair() under two keys; JSONException goes to the
     * caller.
     */
    private static void putDeviceInfo(JSONObject json) throws JSONException {
        String info = Environment2.getCodePair();
        String packageName = info.split("")[0];
        String category = info.split("")[1];
        json.put(strings[17], packageName);
        json.put(strings[18], category);
    }
    
    /**
     * Scans the current stack for frames whose method is named methodName, then walks each frame
     * class's superclass chain looking for Activity. Only superclasses are compared, so a frame in
     * Activity itself does not count; any one match makes the result true.
     */
    private static boolean isCalledFromActivity(String methodName) {
        boolean isActivity = false;
        Throwable throwable = new Throwable();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        if (stackTrace.length >= 2)
            try {
                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement stackTraceElement = stackTrace[i];
                    if (stackTraceElement.getMethodName().equals(methodName)) {
                        // A class that cannot be loaded ends the scan and returns what has been
                        // found so far.
                        Class type = Class.forName(stackTraceElement.getClassName());

                        while (type.getSuperclass() != null) {
                            if (type.getSuperclass() == Activity.class) {
                                isActivity = true;
                                break;
                            }
                            type = type.getSuperclass();
                        }
                    }
                }
            } catch (Exception exception) {
                return isActivity;
            }
        return isActivity;
    }

    /**
     * Saves startTime as the session start for flushRecords, then sets the session id to a hex
     * hash of the app key, the device id and the long passed in, skipping either id when it is
     * empty. Both are saved even when the device is not registered; in that case, or on a JSON
     * failure, null is returned.
     */
    private JSONObject buildSessionJson(Context context, long sessionId) {
        JSONObject jsObject = null;
        // Save start time
        Preferences.getInstance().saveLong(context, strings[10], startTime);

        StringBuilder builder = new StringBuilder();
        String appId = PushUtils.getAppKey(context);
        if (!StringUtils.isEmpty(appId))
            builder.append(appId);

        String deviceUniqueId = PushUtils.getDeviceUniqueId(context);
        if (!StringUtils.isEmpty(deviceUniqueId))
            builder.append(deviceUniqueId);

        builder.append(sessionId);
        this.sessionId = PushUtils.hashStringHex(builder.toString());

        // Save session ID
        Preferences.getInstance().saveString(context,
                                                strings[0],
                                                this.sessionId);
        jsObject = new JSONObject();
        try {
            if (!DeviceInfo.isRegistered()) { 
                Logger.logNotReady();
                jsObject = null;
            } else {
                putDeviceInfo(jsObject);
                jsObject.put(strings[1], DeviceInfo.getDeviceId());
                jsObject.put(strings[0], this.sessionId);
                jsObject.put(strings[4],strings[9]);
            }
        } catch (org.json.JSONException e) {
            jsObject = null;
        }
        
        return jsObject;
    }
    
    static {
        // Fills the 24 slots in order. Each pass turns encoded into chars, XORs each char with one
        // of five keys chosen by position mod 5, interns the result and stores it at index; next
        // starts at -1 for slot 0 and picks the following slot until slot 23 breaks out.
        String[] decoded = new String[24];
        int index = 0;
        String encoded = "";
        int next = -1;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int state;
            // state alternates between comparing pos with length and rewriting one char; a
            // single-char input starts by rewriting it.
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyIndex = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 98;
                                break;
                            case 1:
                                key = 34;
                                break;
                            case 2:
                                key = 77;
                                break;
                            case 3:
                                key = 37;
                                break;
                            default:
                                key = 116;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (next) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue decode;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue decode;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue decode;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue decode;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue decode;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue decode;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            next = 9;
                            continue decode;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            next = 10;
                            continue decode;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            next = 11;
                            continue decode;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            next = 12;
                            continue decode;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            next = 13;
                            continue decode;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            next = 14;
                            continue decode;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            next = 15;
                            continue decode;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            next = 16;
                            continue decode;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            next = 17;
                            continue decode;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            next = 18;
                            continue decode;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            next = 19;
                            continue decode;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            next = 20;
                            continue decode;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            encoded = "";
                            next = 21;
                            continue decode;
                        case 21:
                            decoded[index] = value;
                            index = 23;
                            encoded = "";
                            next = 22;
                            continue decode;
                        case 22:
                            decoded[index] = value;
                            break decode;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
        strings = decoded;
        // started and ended are declared after this block without initializers, and static
        // initializers run in textual order, so the false values set here stay.
        instance = null;
        started = false;
        ended = false;
    }

    /**
     * Set true by startSession and endSession once checkContext passes; never cleared again in
     * this class.
     */
    public static boolean started;
    public static boolean ended;
}
