/*
 * Keeps report entries in a private app file and in a static in-memory copy, and uploads them in
 * size-limited chunks. Callers hand reports to enqueueUpload or addToQueue, which pass them to a
 * single-thread executor. uploadCachedReports appends new reports to the cached array and only
 * stores them when offline. Otherwise it splits the entries into chunks, adds identity fields and
 * posts each chunk through HttpHelper.postJson, then drops, keeps or clears cached data depending
 * on the result code. The static fields cache, cachedHost and lock are shared by all methods, and
 * the file writes in writeJsonFile are serialized on lock.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.DeviceInfo;

public class CacheManager
{
    /**
     * Filled once in the static block; members index it for JSON keys, file names, charset names
     * and host pieces, so indexes must stay stable.
     */
    static final String[] strings;
    private static final String tag = CacheManager.class.getSimpleName();
    /**
     * Last host built by prepareHost; empty until getHostName or prepareHost first fills it.
     */
    private static String cachedHost = "";
    /**
     * In-memory copy of the cache file's JSON; null means not loaded yet or cleared, and
     * uploadCachedReports reloads it from the file in that case.
     */
    public static JSONObject cache;
    private static String baseName;
    /**
     * Monitor held by writeJsonFile so two threads never write a file at the same time.
     */
    private static Object lock;
    private static String extension;
    /**
     * Built in the static block from strings[24] and baseName, so it depends on both being set
     * first.
     */
    private static final String baseUrl;
    /**
     * A single worker thread, so queued upload tasks run one at a time in submission order.
     */
    private static ExecutorService executor;

    /**
     * Returns the uid's decimal text followed by a digest of the uid and the secret's digest. For
     * example, uid 42 gives "42" plus digest("42" + digest(secret)). The result is null when the
     * uid is 0 or the digest comes back empty.
     */
    public static String getRegistrationKey()
    {
        long uid = DeviceInfo.getUid();
        if (uid == 0L) {
            Logger.debug();
            return null;
        }
        String secretDigest = PushUtils.digest(uid + PushUtils.digest(DeviceInfo.getSecret()));
        if (StringUtils.isEmpty(secretDigest)) {
            return null;
        }
        return uid + "" + secretDigest;
    }

    public static String resolveAddress(int paramInt)
    {
        try
        {
            // The resolved address is discarded; a lookup failure throws, which sends control to
            // the getHostName fallback.
            InetAddress.getByName(strings[24]);
            return strings[25] + strings[24] + extension;
        }
        catch (Exception e)
        {
            Logger.logException();
        }
        return getHostName();
    }

    /**
     * A null or empty host leaves cachedHost unchanged and returns it.
     */
    public static String prepareHost(String host)
    {
        if (StringUtils.isEmpty(host))
        {
            Logger.warn();
            return cachedHost;
        }
        // The prefix and the suffix are each added only when missing, so passing an already
        // prepared host stores it as it is.
        if (!host.startsWith(strings[27])) {
            host = strings[27] + host;
        }
        if (!host.endsWith(extension)) {
            host = host + extension;
        }
        cachedHost = host;
        Logger.verbose();
        return cachedHost;
    }

    /**
     * Works like getRegistrationKey, but the outer digest also covers the gzip-compressed and
     * encoded content, so different content gives a different key for the same device.
     */
    public static String buildCacheKey(String content, int paramInt)
    {
        if (StringUtils.isEmpty(content)) {
            Logger.debug();
            return null;
        }
        String encoded = gzipEncode(content);
        long uid = DeviceInfo.getUid();
        if (uid == 0L) {
            Logger.debug();
            return null;
        }
        content = PushUtils.digest(uid + PushUtils.digest(DeviceInfo.getSecret()) + encoded);
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        return uid + "" + content;
    }

    /**
     * Walks entries from the last (newest) to the first, so chunks and the entries inside them
     * come out newest first. Each chunk holds at most 20480 bytes unless a single entry is larger.
     * Once the running total passes 204800 bytes at an index above 1, the loop stops and that
     * entry and all older ones are left out. Entries that are not JSON objects are skipped.
     */
    private static ArrayList<JSONArray> splitIntoChunks(JSONArray entries, int chunkLimit)
    {
        ArrayList<JSONArray> chunks = new ArrayList<JSONArray>();
        JSONArray chunk = new JSONArray();
        int totalSize = 0;
        if ((entries != null) && (entries.length() > 0))
        {
            int index = entries.length() - 1;
            int chunkSize = 0;
            while (index >= 0)
            {
                JSONObject entry = entries.optJSONObject(index);
                if (entry != null) {
                    try
                    {
                        // Size is the byte length of the entry's JSON text in the strings[0]
                        // charset; if that encoding fails, the entry is skipped and not counted.
                        int entrySize = entry.toString().getBytes(strings[0]).length;
                        totalSize += entrySize;
                        // older entries beyond the total limit are left out
                        if ((totalSize > 204800) && (index > 1))
                        {
                            if (index > 1) {
                                break;
                            }
                            if (index == 1)
                            {
                                chunk.put(entry);
                                chunks.add(chunk);
                                return chunks;
                            }
                        }
                        // Example: entries of 10000 bytes each fill a chunk with two entries
                        // (20000 bytes); the third would make 30000, so it starts a new chunk.
                        if (chunkSize + entrySize <= 20480)
                        {
                            chunk.put(entry);
                            chunkSize += entrySize;
                        }
                        else
                        {
                            // If the very first entry alone exceeds 20480 bytes, the chunk added
                            // here is empty; uploadCachedReports skips empty chunks.
                            chunks.add(chunk);
                            chunk = new JSONArray();
                            chunk.put(entry);
                            chunkSize = entrySize;
                        }
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        Logger.error();
                    }
                }
                index -= 1;
            }
            // Adds the final, partly filled chunk, which the loop itself never adds.
            if (chunk.length() > 0) {
                chunks.add(chunk);
            }
        }
        return chunks;
    }

    /**
     * Returns null for an empty name, a null context, a missing or unreadable file, empty content
     * or text that is not a JSON object.
     */
    public static JSONObject readJsonFile(Context context, String fileName)
    {
        if ((fileName == null) || (fileName.length() <= 0))
        {
            Logger.debug();
            return null;
        }
        getFileName(fileName);
        if (context == null)
        {
            Logger.debug();
            return null;
        }
        byte[] bytes;
        FileInputStream in = null;
        try
        {
            in = context.openFileInput(fileName);
            // A single read into a buffer one byte larger than available(), which relies on
            // available() reporting the whole local file.
            bytes = new byte[in.available() + 1];
            in.read(bytes);
        }
        catch (FileNotFoundException e)
        {
            Logger.debug();
            return null;
        }
        catch (IOException e)
        {
            Logger.debug();
            return null;
        }
        finally
        {
            // Runs before parsing, so the stream is closed on success and on every early return
            // above.
            closeQuietly(in);
        }
        try
        {
            String content = new String(bytes, strings[0]);
            if (StringUtils.isEmpty(content))
            {
                Logger.debug();
                return null;
            }
            return new JSONObject(content);
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.debug();
            return null;
        }
        catch (JSONException e)
        {
            Logger.debug();
            return null;
        }
    }

    /**
     * Writing null stores empty text, which readJsonFile later reports as null.
     */
    public static void resetCache(Context context)
    {
        Logger.debug();
        writeJsonFile(context, strings[6], null);
        deleteCacheFile(context);
    }

    /**
     * Makes room for incomingSize more bytes under the 204800-byte cap by dropping entries from
     * the start of the strings[7] array. An incomingSize of 204800 or more clears the whole cache
     * file instead.
     */
    public static void trimCache(Context context, int incomingSize)
    {
        int droppedSize = 0;
        if (cache == null) {
            return;
        }
        JSONObject json = cache;
        if (incomingSize >= 204800)
        {
            deleteCacheFile(context);
            return;
        }
        int cacheSize = 0;
        try
        {
            // If the charset is unsupported, cacheSize stays 0 and the overflow is computed from
            // incomingSize alone.
            cacheSize = json.toString().getBytes(strings[9]).length;
        }
        catch (UnsupportedEncodingException e) {}
        // Example: a 200000-byte cache and 10000 incoming bytes give an overflow of 5200. With
        // 3000-byte entries, the first two are dropped (0 and 3000 are below 5200), and keeping
        // starts at the third, once 6000 bytes are counted.
        int overflow = cacheSize + incomingSize - 204800;
        if (overflow <= 0) {
            return;
        }
        JSONArray entries = json.optJSONArray(strings[7]);
        if ((entries == null) || (entries.length() <= 0)) {
            return;
        }
        try
        {
            // drop the oldest entries until the overflow is covered
            JSONArray kept = new JSONArray();
            for (int i = 0; i < entries.length(); i++)
            {
                JSONObject entry = entries.getJSONObject(i);
                if (entry != null)
                {
                    if (droppedSize >= overflow) {
                        kept.put(entry);
                    }
                    droppedSize += entry.toString().getBytes(strings[9]).length;
                }
            }
            // When nothing is kept, both the in-memory cache and the file end up empty.
            if (kept.length() > 0) {
                json.put(strings[7], kept);
            } else {
                json = null;
            }
            cache = json;
            writeJsonFile(context, strings[8], json);
        }
        catch (JSONException e) {}
        catch (UnsupportedEncodingException e) {}
    }

    /**
     * Returns at once; a null context or a null or empty array only logs.
     */
    public static void enqueueUpload(Context context, JSONArray reports)
    {
        if (context == null) {
            Logger.debug();
        } else if ((reports != null) && (reports.length() > 0)) {
            executor.execute(new ReportUploadTask(context, reports));
        } else {
            Logger.debug();
        }
    }

    public static void addToQueue(Context context, JSONObject report)
    {
        enqueueUpload(context, new JSONArray().put(report));
    }

    /**
     * Flattens the remaining chunks back into one array under strings[7], then stores it in memory
     * and on file. Other keys already in json, such as the identity fields added for upload, are
     * written with it. With no chunks, the file is first cleared and then rewritten with an empty
     * array.
     */
    private static void saveChunks(Context context, JSONObject json, ArrayList<JSONArray> chunks)
    {
        if (chunks.size() <= 0) {
            deleteCacheFile(context);
        }
        JSONArray entries = new JSONArray();
        for (int i = 0; i < chunks.size(); i++)
        {
            JSONArray chunk = chunks.get(i);
            for (int j = 0; j < chunk.length(); j++)
            {
                if (chunk.optJSONObject(j) != null) {
                    entries.put(chunk.optJSONObject(j));
                }
            }
        }
        try
        {
            json.put(strings[7], entries);
        }
        catch (JSONException e) {}
        cache = json;
        writeJsonFile(context, strings[8], json);
    }

    /**
     * Drops the chunk that was just handled and persists the rest. Example: for chunks [A, B, C]
     * with chunk A, the entries of B and C are written. When one chunk remains, the whole cache is
     * cleared instead. A null chunk with several chunks left changes nothing.
     */
    static void removeChunkAndSave(Context context, JSONObject json, JSONArray chunk, ArrayList<JSONArray> chunks)
    {
        if (chunks.size() == 1)
        {
            deleteCacheFile(context);
            return;
        }
        if ((chunk != null) && (chunks.size() > 1))
        {
            chunks.remove(chunk);
            chunk = new JSONArray();
            for (int i = 0; i < chunks.size(); i++)
            {
                JSONArray remaining = chunks.get(i);
                for (int j = 0; j < remaining.length(); j++)
                {
                    if (remaining.optJSONObject(j) != null) {
                        chunk.put(remaining.optJSONObject(j));
                    }
                }
            }
            try
            {
                json.put(strings[7], chunk);
            }
            catch (JSONException e) {}
            cache = json;
            writeJsonFile(context, strings[8], json);
        }
    }

    /**
     * Ignores a null argument and swallows any IOException from close.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null) {
            try
            {
                closeable.close();
                return;
            }
            catch (IOException e) {}
        }
    }

    /**
     * Overwrites the file with the JSON text, or with empty text when json is null. It returns
     * true only if the write succeeded, and false for an empty name, a null context or any write
     * failure.
     */
    public static boolean writeJsonFile(Context context, String fileName, JSONObject json)
    {
        if (StringUtils.isEmpty(fileName))
        {
            Logger.debug();
            return false;
        }
        getFileName(fileName);
        if (context == null)
        {
            Logger.debug();
            return false;
        }
        // Held across the open, the write and the close, so concurrent callers replace the file
        // one after another rather than mixing their bytes.
        synchronized (lock)
        {
            Object content = "";
            if (json != null)
            {
                content = json.toString();
                if (fileName.equals(strings[8])) {
                    try
                    {
                        // pretty-printing fails for values that are not valid JSON
                        json.toString(1);
                        Logger.verbose();
                    }
                    catch (Exception e)
                    {
                        Logger.logException();
                    }
                }
            }
            FileOutputStream out = null;
            try
            {
                // MODE_PRIVATE truncates an existing file, so each call replaces the previous
                // content.
                out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                out.write(((String)content).getBytes(strings[0]));
                return true;
            }
            catch (FileNotFoundException e)
            {
                Logger.debug();
                return false;
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.debug();
                return false;
            }
            catch (IOException e)
            {
                Logger.debug();
                return false;
            }
            catch (NullPointerException e)
            {
                Logger.debug();
                return false;
            }
            finally
            {
                // The finally block runs even after return true, so the stream is always closed.
                closeQuietly(out);
            }
        }
    }

    /**
     * Adds identity fields to json in place and returns false when the uid is 0 or the app key is
     * empty. Fields put before the failing check stay in json.
     */
    private static boolean appendIdentity(JSONObject json, Context context) throws JSONException
    {
        json.put(strings[2], "");
        long uid = DeviceInfo.getUid();
        if (uid == 0L)
        {
            Logger.error();
            return false;
        }
        json.put(strings[4], uid);
        String appKey = PushUtils.getAppKey(context);
        if (StringUtils.isEmpty(appKey))
        {
            Logger.error();
            return false;
        }
        json.put(strings[1], appKey);
        json.put(strings[3], strings[5]);
        return true;
    }

    /**
     * Fills cachedHost on first use; if the report host is empty, cachedHost stays empty and the
     * next call tries again.
     */
    private static String getHostName()
    {
        if (StringUtils.isEmpty(cachedHost)) {
            prepareHost(DeviceInfo.getReportHost());
        }
        return cachedHost;
    }

    /**
     * Clears the in-memory cache and empties the file by writing empty text. Only if that write
     * fails does it call context.deleteFile on the name getFileName returns for strings[8].
     */
    private static void deleteCacheFile(Context context)
    {
        cache = null;
        if (!writeJsonFile(context, strings[8], null)) {
            try
            {
                boolean deleted = context.deleteFile(getFileName(strings[8]));
                if (deleted) {
                    Logger.error();
                }
            }
            catch (IllegalArgumentException e)
            {
                Logger.error();
            }
            catch (Exception e)
            {
                Logger.error();
            }
        }
    }

    /**
     * Appends reports to the cached entries. When offline it only stores them; otherwise it
     * uploads chunk by chunk, updating the stored copy after each response.
     */
    static void uploadCachedReports(Context context, JSONArray reports)
    {
        int i = 0;
        String fileName = strings[8];
        if (cache == null) {
            cache = readJsonFile(context, fileName);
        }
        JSONObject json = cache;
        if (json == null) {
            json = new JSONObject();
        }
        // When the cache holds an array, new reports are appended to that same array object, so
        // the in-memory cache grows before anything is written.
        JSONArray entries = json.optJSONArray(strings[7]);
        if (entries == null) {
            entries = new JSONArray();
        }
        try
        {
            if ((reports != null) && (reports.length() > 0)) {
                for (int j = 0; j < reports.length(); j++) {
                    entries.put(reports.get(j));
                }
            }
            // without a connection the reports are only stored
            if (!PushUtils.isNetworkConnected(context))
            {
                json.put(strings[7], entries);
                writeJsonFile(context, strings[8], json);
                return;
            }
        }
        catch (JSONException e) {}
        if (entries.length() > 0)
        {
            // Chunks come back newest first, so the newest entries are posted first.
            ArrayList<JSONArray> chunks = splitIntoChunks(entries, 20480);
            ArrayList<JSONArray> remainingChunks = new ArrayList<JSONArray>();
            // remainingChunks tracks what is still unsent, while the loop walks the fixed list;
            // the save helpers work only on remainingChunks.
            remainingChunks.addAll(chunks);
            try
            {
                entries.toString().getBytes(strings[9]);
                Logger.debug();
            }
            catch (UnsupportedEncodingException e) {}
            Logger.debug();
            // Set only on a 401 and checked at the top of the next pass, so no further chunk is
            // posted after it.
            boolean stopped = false;
            for (; i < chunks.size(); i++)
            {
                JSONArray chunk = chunks.get(i);
                if (stopped) {
                    return;
                }
                if (chunk.length() <= 0)
                {
                    remainingChunks.remove(chunk);
                }
                else
                {
                    try
                    {
                        // Each post carries only this chunk. When json is the cached object, the
                        // cache holds just this chunk until one of the save helpers rewrites
                        // strings[7].
                        json.put(strings[7], chunk);
                    }
                    catch (JSONException e)
                    {
                        Logger.debug();
                        removeChunkAndSave(context, json, chunk, remainingChunks);
                        continue;
                    }
                    try
                    {
                        // On failure, every remaining chunk, including this one, is kept and the
                        // loop ends.
                        if (!appendIdentity(json, context))
                        {
                            saveChunks(context, json, remainingChunks);
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.debug();
                        saveChunks(context, json, remainingChunks);
                        return;
                    }
                    if (json != null) {
                        Logger.info();
                    }
                    // Codes -2 to -5 and 200 remove this chunk. Codes -1, 404, 429 and 500 save
                    // all remaining chunks, and break leaves only the switch, so the loop goes on
                    // to the next chunk. Example: for chunks A, B and C, a 200 for A leaves B and
                    // C stored, a 500 for B rewrites B and C, and a 200 for C leaves only B. Any
                    // other code changes nothing for the chunk.
                    switch (HttpHelper.postJson(context, json, true))
                    {
                    case -5:
                    case -4:
                    case -3:
                    case -2:
                        removeChunkAndSave(context, json, chunk, remainingChunks);
                        break;
                    case -1:
                    case 404:
                    case 429:
                    case 500:
                        saveChunks(context, json, remainingChunks);
                        break;
                    case 200:
                        removeChunkAndSave(context, json, chunk, remainingChunks);
                        break;
                    case 401:
                        deleteCacheFile(context);
                        stopped = true;
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    /**
     * Posts one report at once on the calling thread without touching the cache, so nothing is
     * kept if the post fails. All exceptions are swallowed.
     */
    public static void sendObject(Context context, JSONObject report)
    {
        try
        {
            JSONArray entries = new JSONArray();
            entries.put(report);
            JSONObject json = new JSONObject();
            json.put(strings[7], entries);
            if (appendIdentity(json, context))
            {
                // a null report throws here and is not sent
                report.toString();
                Logger.debug();
                if (HttpHelper.postJson(context, json, true) == 200) {
                    Logger.debug();
                }
            }
            return;
        }
        catch (JSONException e) {}catch (Exception e) {}
    }

    /**
     * Refreshes cachedHost, then requires an exact, case-sensitive match; an empty argument or an
     * empty cached host gives false.
     */
    public static boolean matchesHost(String host)
    {
        cachedHost = getHostName();
        boolean isEmpty = StringUtils.isEmpty(host);
        boolean matches = false;
        if (isEmpty) {
            return false;
        }
        if (StringUtils.isEmpty(cachedHost)) {
            return false;
        }
        if (host.equals(cachedHost)) {
            matches = true;
        }
        return matches;
    }

    /**
     * URL-safe Base64 without line breaks, over the bytes in the platform default charset; a null
     * argument throws inside the try and yields null.
     */
    public static String encodeString(String content)
    {
        String encoded = null;
        try
        {
            content = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            encoded = content;
        }
        catch (Exception e)
        {
            Logger.error();
        }
        return encoded;
    }

    /**
     * Replaces the in-memory cache and the file together; a null json empties both.
     */
    static void setCacheAndSave(Context context, JSONObject json)
    {
        cache = json;
        writeJsonFile(context, strings[8], json);
    }

    /**
     * Returns null if the charset is unsupported or compression fails, since encoded is set only
     * after every step succeeds.
     */
    private static String gzipEncode(String content)
    {
        String encoded = null;
        try
        {
            byte[] bytes = content.getBytes(strings[0]);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            OutputStream gzip = new GZIPOutputStream(buffer);
            gzip.write(bytes);
            // Closing finishes the gzip stream and writes its trailer into buffer, so it must come
            // before toByteArray.
            gzip.close();
            byte[] compressed = buffer.toByteArray();
            buffer.close();
            encoded = PushUtils.encodeBytes(compressed);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Maps strings[8] to strings[21] and any other non-empty name to strings[20]; an empty name
     * gives null.
     */
    private static String getFileName(String fileName)
    {
        if (StringUtils.isEmpty(fileName))
        {
            Logger.debug();
            return null;
        }
        if (fileName.equals(strings[8])) {
            return strings[21];
        }
        return strings[20];
    }

    /**
     * Must finish before any method runs: lock, executor and the strings table are created only
     * here.
     */
    static
    {
        String[] arrayOfString = new String[41];
        for (int j = 0; j < arrayOfString.length; j++) {
            arrayOfString[j] = decode("");
        }
        strings = arrayOfString;
        baseName = decode("");
        extension = decode("");
        // Reads strings and baseName, so it has to follow their assignment.
        baseUrl = strings[24] + baseName;
        executor = Executors.newSingleThreadExecutor();
        cache = null;
        lock = new Object();
    }

    // XORs each character with a five-value repeating key
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();
        for (int j = 0; j < chars.length; j++)
        {
            int key;
            // The key cycles every five characters, and XOR is its own inverse, so decoding a
            // decoded value returns the input.
            switch (j % 5)
            {
            case 0:
                key = 35;
                break;
            case 1:
                key = 23;
                break;
            case 2:
                key = 116;
                break;
            case 3:
                key = 32;
                break;
            default:
                key = 76;
                break;
            }
            chars[j] = (char)(key ^ chars[j]);
        }
        // Interning returns one shared instance for equal text.
        return new String(chars).intern();
    }
}
