/*
 * Runs a background job that obtains a registration id for the device from a server and reports it
 * through PushReporter. start() queues a task on a single-thread executor; run() reads the app
 * key, device token and alias. If an id is already stored, run() only re-reports it; otherwise it
 * loads a device id (also used as the request URL prefix) and calls reportDevice. reportDevice
 * signs a sorted parameter map and sends it through sendRequest, then decrypts and validates the
 * id from a JSON reply. A non-JSON reply is written to a file, zipped and uploaded by
 * requestRegistration, which can loop back through handleResponse a bounded number of times.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.DeviceInfo;
import cn.jpush.android.report.PushReporter;

/**
 * start() hands instances to the executor as plain Runnables, so each task's run() executes on the
 * executor's single worker thread.
 */
public final class RegistrationTask extends Thread {
    /**
     * Table of 92 constants built in the static block; methods index into it for query keys,
     * header names, JSON field names, file names and log prefixes.
     */
    private static final String[] STRINGS;
    /**
     * Shared by all tasks: each constructor call replaces it and installs it as the process-wide
     * default CookieHandler, and sendRequest creates one if none exists yet.
     */
    private static CookieManager cookieManager;
    /**
     * A single worker thread, so queued tasks run one after another, never concurrently.
     */
    private static ExecutorService executor;
    /**
     * Serialises the file-based fallback in reportDevice, which writes and then deletes the same
     * two cache files for every task.
     */
    private static Object lock;
    /**
     * Counts tasks currently inside run(); start() refuses new tasks once it reaches 2.
     */
    private static AtomicInteger runningCount;
    private String appKey;
    private Context context;
    private String deviceId;
    private String deviceToken;
    /**
     * Bounds the handleResponse/requestRegistration recursion; reportDevice resets it to 0 before
     * each fallback round.
     */
    private int retryCount = 0;
    private String userAlias;

    static {
        // Fills the constant table and creates the executor, lock and counter before any method
        // can run, since every method reads STRINGS.
        String[] strings = new String[92];
        for (int index = 0; index < strings.length; index++) {
            strings[index] = decode("");
        }
        STRINGS = strings;
        executor = Executors.newSingleThreadExecutor();
        lock = new Object();
        runningCount = new AtomicInteger();
    }

    // Each character is XORed with a key that rotates over five values.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the position modulo 5, so positions 2 and 7 both use 49.
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private RegistrationTask() {
    }

    /**
     * The PushUtils lookups receive the fields as defaults while the fields are still unset,
     * because they are assigned only afterwards. Creating a new cookie manager here drops cookies
     * gathered by earlier tasks.
     */
    private RegistrationTask(Context context) {
        String appKey = PushUtils.getAppKey(context, this.appKey);
        String deviceToken = PushUtils.getDeviceToken(context, this.deviceToken);
        String userAlias = PushUtils.getUserAlias(context, this.userAlias);
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        this.context = context;
        this.appKey = appKey;
        this.deviceToken = deviceToken;
        this.userAlias = userAlias;
    }

    /**
     * Compares case-insensitively against three constants, mapping them to 2, 0 and 1; empty or
     * unmatched input gives -1.
     */
    public static int parseStatus(String str) {
        if (StringUtils.isEmpty(str)) {
            return -1;
        }
        if (str.equalsIgnoreCase(STRINGS[48])) {
            return 2;
        }
        if (str.equalsIgnoreCase(STRINGS[47])) {
            return 0;
        }
        if (str.equalsIgnoreCase(STRINGS[49])) {
            return 1;
        }
        return -1;
    }

    /**
     * Sends one request with up to four attempts. retry is the number of 302 hops still allowed,
     * timeout is the pause between attempts, and uploadFile with fieldName turns the body into a
     * multipart upload. Returns null for a 404, for a failure while offline, or when the redirect
     * budget runs out.
     */
    private HttpResult sendRequest(Context context, String url, int retry, long timeout, boolean redirect, File uploadFile, String fieldName) {
        Logger.verbose();
        StringBuilder requestLog = new StringBuilder(STRINGS[79]);
        requestLog.append(url).append(STRINGS[67]).append(uploadFile != null ? (Object) uploadFile.getAbsolutePath() : (Object) uploadFile).append(STRINGS[55]).append(fieldName).append(STRINGS[64]).append(uploadFile != null ? (Object) uploadFile.getName() : (Object) uploadFile).append(STRINGS[88]).append(redirect);
        Logger.verbose();
        // Out-of-range pauses fall back to 2000 ms; a redirect follow passes 0 and so waits 2000
        // ms, while 30000 from reportDevice is kept.
        if (timeout < 200 || timeout > 60000) {
            timeout = 2000;
        }
        // One random boundary per call, shared by every attempt of that call.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = STRINGS[56];
        String LINEND = STRINGS[66];
        String MULTIPART_FROM_DATA = STRINGS[77];
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        int respCode = -1;
        Map<String, List<String>> headers = null;
        int attempt = 0;
        // Guarantees storeCookies has a store even if no task constructor has run.
        if (cookieManager == null) {
            cookieManager = new CookieManager();
        }
        // Each pass opens a new connection. A pass that does not receive a 200 either returns
        // null, sleeps and retries, or after the fourth failed pass (attempt reaches 3) leaves the
        // loop.
        while (true) {
            String responseString = null;
            boolean received = false;
            try {
                conn = ConnectionFactory.openConnection(context, url);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod(STRINGS[90]);
                conn.setRequestProperty(STRINGS[61], STRINGS[23]);
                conn.addRequestProperty(STRINGS[76], STRINGS[58]);
                // The SDK level is parsed as an int; below 8 a system property is set before
                // connecting.
                if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                    System.setProperty(STRINGS[80], STRINGS[65]);
                }
                // Every cookie in the shared store is sent back in one joined request header.
                if (cookieManager.getCookieStore().getCookies().size() > 0) {
                    conn.setRequestProperty(STRINGS[75], TextUtils.join("", cookieManager.getCookieStore().getCookies()));
                }
                // Callers pass false, so a 302 reaches the branch below and is followed by hand.
                conn.setInstanceFollowRedirects(redirect);
                StringBuilder connectionLog = new StringBuilder(STRINGS[57]);
                connectionLog.append(uploadFile);
                Logger.verbose();
                // Multipart body: boundary line, a disposition line carrying fieldName and the
                // file name, a type line, a blank line, the file bytes copied in 1024-byte chunks,
                // a line end, then the closing boundary. With no file, no body is written.
                if (uploadFile != null) {
                    conn.setRequestProperty(STRINGS[73], MULTIPART_FROM_DATA + STRINGS[63] + BOUNDARY);
                    OutputStream outputStream = conn.getOutputStream();
                    DataOutputStream dos = new DataOutputStream(outputStream);
                    StringBuffer sb = new StringBuffer();
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINEND);
                    sb.append(new StringBuilder(STRINGS[68]).append(fieldName).append(STRINGS[84]).append(uploadFile.getName()).append("").append(LINEND).toString());
                    sb.append(new StringBuilder(STRINGS[78]).append(LINEND).toString());
                    sb.append(LINEND);
                    dos.write(sb.toString().getBytes());
                    InputStream is = new FileInputStream(uploadFile);
                    byte[] bytes = new byte[1024];
                    while (true) {
                        int len = is.read(bytes);
                        if (len == -1) {
                            break;
                        }
                        dos.write(bytes, 0, len);
                    }
                    is.close();
                    dos.write(LINEND.getBytes());
                    StringBuilder closingBoundary = new StringBuilder(PREFIX);
                    dos.write((closingBoundary.append(BOUNDARY).append(PREFIX).append(LINEND).toString()).getBytes());
                    dos.flush();
                    dos.close();
                }
                // getResponseCode sends the request. Cookies are then stored so later attempts and
                // later tasks replay them.
                respCode = conn.getResponseCode();
                storeCookies(conn.getHeaderFields());
                connectionLog = new StringBuilder(STRINGS[62]);
                connectionLog.append(respCode);
                Logger.verbose();
                // The Location target is requested again without the file and with retry reduced
                // by one. Starting from 10, calls with 10 down to 0 each follow, so 11 hops are
                // followed and the next 302 returns null.
                if (respCode == 302) {
                    String locationUrl = conn.getHeaderField(STRINGS[69]);
                    connectionLog = new StringBuilder(STRINGS[83]);
                    connectionLog.append(locationUrl);
                    Logger.verbose();
                    if (retry >= 0) {
                        return sendRequest(context, locationUrl, retry - 1, 0, redirect, null, null);
                    }
                    return null;
                }
                // Only a 200 reads the body and marks the pass as received; any other code leaves
                // received false and goes to the retry checks.
                if (respCode == 200) {
                    InputStream responseBodyStream = conn.getInputStream();
                    inputStream = responseBodyStream;
                    headers = conn.getHeaderFields();
                    responseString = new String(StreamUtils.readFully(responseBodyStream), STRINGS[23]);
                    received = true;
                }
            } catch (SSLPeerUnverifiedException e) {
                Logger.error();
            } catch (Exception e) {
                Logger.warnTrace();
            } catch (AssertionError e) {
                StringBuilder errorLog = new StringBuilder(STRINGS[72]);
                errorLog.append(e.toString());
                Logger.error();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (received) {
                String result;
                if (respCode >= 200 && respCode < 300) {
                    // A null body is replaced with a constant, so callers get a non-null string.
                    if (responseString == null) {
                        try {
                            Logger.warnTrace();
                            result = STRINGS[74];
                        } catch (Exception e) {
                            Logger.info();
                            result = STRINGS[74];
                        }
                    } else {
                        result = responseString;
                    }
                } else if (respCode >= 400 && respCode < 500) {
                    if (400 == respCode) {
                        StringBuilder statusLog = new StringBuilder(STRINGS[91]);
                        statusLog.append(url);
                        Logger.warn();
                        result = STRINGS[86];
                    } else if (401 == respCode) {
                        StringBuilder statusLog = new StringBuilder(STRINGS[82]);
                        statusLog.append(url);
                        Logger.warn();
                        result = STRINGS[74];
                    } else if (404 == respCode) {
                        StringBuilder statusLog = new StringBuilder(STRINGS[87]);
                        statusLog.append(url);
                        Logger.warn();
                        result = STRINGS[74];
                    } else if (406 == respCode) {
                        StringBuilder statusLog = new StringBuilder(STRINGS[70]);
                        statusLog.append(url);
                        Logger.warn();
                        result = STRINGS[74];
                    } else if (408 == respCode) {
                        StringBuilder statusLog = new StringBuilder(STRINGS[59]);
                        statusLog.append(url);
                        Logger.warn();
                        result = STRINGS[74];
                    } else if (409 == respCode) {
                        StringBuilder statusLog = new StringBuilder(STRINGS[85]);
                        statusLog.append(url);
                        Logger.warn();
                        result = STRINGS[74];
                    } else {
                        result = null;
                    }
                } else if (respCode >= 500 && respCode < 600) {
                    StringBuilder statusLog = new StringBuilder(STRINGS[89]);
                    statusLog.append(respCode).append(STRINGS[71]).append(url);
                    Logger.warn();
                    result = STRINGS[74];
                } else {
                    StringBuilder statusLog = new StringBuilder(STRINGS[81]);
                    statusLog.append(respCode).append(STRINGS[71]).append(url);
                    Logger.warn();
                    result = STRINGS[74];
                }
                return new HttpResult(respCode, headers, result);
            }
            // respCode keeps its last value, -1 if the connection failed before a status arrived.
            // A 404 stops at once; any other non-200 stops when the device reports no network.
            if (respCode == 404 || respCode != 200 && !PushUtils.isNetworkConnected(context)) {
                return null;
            }
            if (attempt >= 3) {
                break;
            }
            attempt++;
            try {
                Thread.sleep(timeout);
            } catch (InterruptedException e) {
            }
        }
        // After the attempts run out, a code of -1 is returned, which every caller treats as
        // failure.
        return new HttpResult(-1, headers, STRINGS[60]);
    }

    /**
     * Stores the id in the field as a side effect; reportDevice and requestRegistration later use
     * that field as the URL prefix. statusCode selects which variant DeviceInfo returns.
     */
    private String loadDeviceId(int statusCode) {
        this.deviceId = DeviceInfo.getDeviceId(this.context, statusCode);
        StringBuilder logMessage = new StringBuilder(STRINGS[34]);
        logMessage.append(this.deviceId);
        Logger.verbose();
        return this.deviceId;
    }

    /**
     * Writes the response to disk and zips it, then uploads the archive; a failed save returns
     * null without uploading.
     */
    private String handleResponse(String params, HttpResult resp) {
        if (saveResponse(this.context, resp)) {
            return requestRegistration(params);
        }
        return null;
    }

    /**
     * Concatenates values in TreeMap key order, ignoring keys, appends the app secret, digests and
     * upper-cases the result. For example {a=1, b=2} with secret s gives digest("12s")
     * upper-cased. reportDevice always adds three entries before signing, so it never gets the
     * empty-map null.
     */
    private String signParams(TreeMap<String, String> params) {
        if (params.size() == 0) {
            Logger.debug();
            return null;
        }
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        StringBuilder temp = new StringBuilder();
        while (it.hasNext()) {
            temp.append(it.next().getValue());
        }
        String msk = DeviceInfo.getAppSecret(this.context);
        StringBuilder logMessage = new StringBuilder(STRINGS[6]);
        logMessage.append(msk);
        Logger.verbose();
        String signStr = PushUtils.digest(temp.toString() + msk).toUpperCase();
        logMessage = new StringBuilder(STRINGS[7]);
        logMessage.append(temp);
        Logger.verbose();
        logMessage = new StringBuilder(STRINGS[5]);
        logMessage.append(signStr);
        Logger.verbose();
        return signStr;
    }

    /**
     * Tasks past the limit are dropped, not queued. The counter rises only when run() starts, so
     * tasks still waiting in the executor queue are not counted.
     */
    public static void start(Context context) {
        Logger.verbose();
        if (runningCount.get() >= 2) {
            Logger.verbose();
        } else {
            executor.execute(new RegistrationTask(context));
        }
    }

    /**
     * Reads only the values under one header name and keeps the first cookie each one parses to. A
     * malformed value throws inside sendRequest's try and counts as a failed attempt.
     */
    private static void storeCookies(Map<String, List<String>> map) {
        List<String> authCookies = map.get(STRINGS[46]);
        if (authCookies != null) {
            for (String cookie : authCookies) {
                cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
            }
        }
    }

    /**
     * Serialises the headers, one entry per line with values joined by a separator, then a marker
     * and the body. The text goes into a private file, and that file is then zipped beside it.
     * Returns true only when both the write and the zip succeed.
     */
    private static boolean saveResponse(Context context, HttpResult result) {
        if (context == null) {
            Logger.debug();
            return false;
        }
        if (result != null) {
            try {
                StringBuilder logMessage = new StringBuilder(STRINGS[39]);
                logMessage.append(result);
                Logger.verbose();
            } catch (Exception e) {
                Logger.verboseTrace();
            }
        }
        String path = STRINGS[18];
        StringBuilder resString = new StringBuilder("");
        if (result.headers != null && result.headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : result.headers.entrySet()) {
                // The status-line entry of a header map has a null key, so its value is written
                // without a name.
                if (entry.getKey() != null) {
                    resString.append(entry.getKey()).append(STRINGS[45]);
                }
                Iterator<String> it = entry.getValue().iterator();
                if (it.hasNext()) {
                    resString.append(it.next());
                    while (it.hasNext()) {
                        resString.append(STRINGS[40]).append(it.next());
                    }
                }
                resString.append("\n");
            }
        }
        resString.append(STRINGS[44]);
        if (!TextUtils.isEmpty(result.body)) {
            resString.append(result.body);
        }
        FileOutputStream outStream = null;
        try {
            // Removes any earlier copy, then writes the text in the same charset constant used for
            // the request.
            context.deleteFile(path);
            outStream = context.openFileOutput(path, Context.MODE_PRIVATE);
            outStream.write(resString.toString().getBytes(STRINGS[23]));
        } catch (FileNotFoundException e) {
            StringBuilder logMessage = new StringBuilder(STRINGS[35]);
            logMessage.append(path).append(STRINGS[37]).append(e.getMessage());
            Logger.warn();
            return false;
        } catch (UnsupportedEncodingException e) {
            StringBuilder logMessage = new StringBuilder(STRINGS[43]);
            logMessage.append(path).append(STRINGS[38]).append(e.getMessage());
            Logger.warn();
            return false;
        } catch (IOException e) {
            StringBuilder logMessage = new StringBuilder(STRINGS[42]);
            logMessage.append(path).append(STRINGS[38]).append(e.getMessage());
            Logger.warn();
            return false;
        } catch (NullPointerException e) {
            StringBuilder logMessage = new StringBuilder(STRINGS[36]);
            logMessage.append(path).append(STRINGS[41]).append(e.getMessage());
            Logger.warn();
            return false;
        } finally {
            // Runs on every path, including the early returns in the catch blocks.
            CacheManager.closeQuietly(outStream);
        }
        try {
            // Replaces the previous archive with one holding only the response file;
            // requestRegistration uploads this archive.
            String zipFilePath = STRINGS[24];
            context.deleteFile(zipFilePath);
            String cachePath = context.getFilesDir() + File.separator;
            List<File> fileList = new ArrayList<>();
            fileList.add(new File(cachePath + STRINGS[18]));
            FileUtils.zipFiles(fileList, new File(cachePath + zipFilePath));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when a valid registration id is obtained and reported. Optional parameters
     * are skipped when empty; model, OS version and platform are always sent; the signature is
     * computed over the other entries and added last.
     */
    private boolean reportDevice(String appKey, String deviceToken, String alias) {
        StringBuilder reportStringBuilder = new StringBuilder(STRINGS[13]);
        reportStringBuilder.append(appKey).append(STRINGS[21]).append(deviceToken).append(STRINGS[22]).append(alias);
        Logger.verbose();
        TreeMap<String, String> params = new TreeMap<>();
        if (!StringUtils.isEmpty(appKey)) {
            params.put(STRINGS[19], appKey);
        }
        if (!StringUtils.isEmpty(deviceToken)) {
            params.put(STRINGS[16], deviceToken);
        }
        if (!StringUtils.isEmpty(alias)) {
            params.put(STRINGS[14], alias);
        }
        params.put(STRINGS[26], DeviceInfo.getDeviceModel(this.context));
        params.put(STRINGS[10], DeviceInfo.getOsVersion(this.context));
        params.put(STRINGS[8], Environment.getPlatform());
        params.put(STRINGS[17], signParams(params));
        String query = "";
        // Appends each key and its URL-encoded value in sorted order; an entry whose encoding
        // throws is left out, because the assignment never runs.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                query = query + "" + entry.getKey() + "" + URLEncoder.encode(entry.getValue(), STRINGS[23]);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        StringBuilder requestStringBuilder = new StringBuilder(STRINGS[12]);
        requestStringBuilder.append(query);
        Logger.verbose();
        HttpResult httpResult;
        try {
            // Allows 10 redirect hops and 30 s between attempts. Any Throwable, including a null
            // result, means failure.
            httpResult = sendRequest(this.context, this.deviceId + STRINGS[9] + query, 10, 30000, false, null, null);
        } catch (Throwable th) {
            return false;
        }
        if (httpResult == null) {
            return false;
        }
        StringBuilder logMessage = new StringBuilder(STRINGS[11]);
        logMessage.append(httpResult.code).append(STRINGS[15]).append(httpResult.body);
        Logger.verbose();
        // The -1 fallback from sendRequest and any non-200 code end here.
        if (httpResult.code != 200) {
            return false;
        }
        String registId;
        // Three outcomes. A JSON reply with status 200 yields the decrypted id field. No headers
        // and an empty body yield no id. Any other reply goes through the upload fallback, and
        // both cache files are deleted afterwards whatever the result.
        JSONObject data = parseJson(httpResult.body);
        if (data != null) {
            if (data.optInt(STRINGS[25], -1) != 200) {
                return false;
            }
            registId = parseResult(data.optString(STRINGS[20]));
        } else if (httpResult.headers == null && TextUtils.isEmpty(httpResult.body)) {
            registId = null;
        } else {
            synchronized (lock) {
                this.retryCount = 0;
                registId = null;
                try {
                    registId = handleResponse(query, httpResult);
                } catch (Throwable th) {
                }
                this.context.deleteFile(STRINGS[18]);
                this.context.deleteFile(STRINGS[24]);
            }
        }
        // A non-empty id is saved and reported before success is returned.
        if (!TextUtils.isEmpty(registId)) {
            uploadRegistration(registId);
            return true;
        }
        return false;
    }

    /**
     * Digests the app key, device token and alias concatenated in that order, with an empty
     * default for each missing value. A null context returns an empty string without digesting.
     */
    public static String computeDeviceHash(Context cx) {
        if (cx == null) {
            Logger.debug();
            return "";
        }
        String host = PushUtils.getAppKey(cx, "");
        String ssid = PushUtils.getDeviceToken(cx, "");
        String port = PushUtils.getUserAlias(cx, "");
        String deviceHash = PushUtils.digest(host + ssid + port);
        StringBuilder logMessage = new StringBuilder(STRINGS[50]);
        logMessage.append(deviceHash);
        Logger.verbose();
        return deviceHash;
    }

    /**
     * Accepts only a decrypted value that matches Pattern.REGISTRATION_ID; a failed decryption, an
     * empty value or a mismatch gives null.
     */
    private String parseResult(String regidRsp) {
        String registId = decrypt(regidRsp);
        StringBuilder logMessage = new StringBuilder(STRINGS[53]);
        logMessage.append(registId);
        Logger.verbose();
        if (StringUtils.isEmpty(registId)) {
            Logger.debug();
            return null;
        } else if (Pattern.REGISTRATION_ID.matcher(registId).matches()) {
            return registId;
        } else {
            Logger.debug();
            return null;
        }
    }

    /**
     * Any exception while parsing yields null, which callers take as a non-JSON reply.
     */
    private static JSONObject parseJson(String resp) {
        try {
            return new JSONObject(resp);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads the zipped response to the same URL form as reportDevice. A JSON reply ends the
     * chain. Otherwise handleResponse rewrites and re-uploads the file while retryCount is at most
     * 4, so from 0 at most six uploads happen.
     */
    private String requestRegistration(String params) {
        StringBuilder logMessage = new StringBuilder(STRINGS[51]);
        logMessage.append(params);
        Logger.warn();
        if (TextUtils.isEmpty(params)) {
            Logger.debug();
            return null;
        }
        HttpResult httpResult;
        try {
            File file = new File(this.context.getFilesDir() + File.separator + STRINGS[24]);
            httpResult = sendRequest(this.context, this.deviceId + STRINGS[9] + params, 10, 30000, false, file, STRINGS[52]);
        } catch (Throwable th) {
            return null;
        }
        logMessage = new StringBuilder(STRINGS[11]);
        logMessage.append(httpResult.code).append(STRINGS[15]).append(httpResult.body);
        Logger.verbose();
        if (httpResult.code != 200) {
            return null;
        }
        JSONObject data = parseJson(httpResult.body);
        if (data != null) {
            String registId = null;
            // A JSON reply whose status is not 200 returns null without another upload.
            if (data.optInt(STRINGS[25], -1) == 200) {
                registId = parseResult(data.optString(STRINGS[20]));
            }
            return registId;
        }
        if (httpResult.headers != null || !TextUtils.isEmpty(httpResult.body)) {
            if (this.retryCount > 4) {
                return null;
            }
            this.retryCount++;
            try {
                return handleResponse(params, httpResult);
            } catch (Throwable th) {
            }
        }
        return null;
    }

    /**
     * Saves the id locally first, so a later run finds it stored even if reporting fails. The JSON
     * payload of id and non-empty fields is encrypted; if encryption throws, the plain JSON string
     * is sent in its place.
     */
    private void uploadRegistration(String registId) {
        StringBuilder logMessage = new StringBuilder(STRINGS[27]);
        logMessage.append(registId);
        Logger.verbose();
        DeviceInfo.saveRegistrationId(this.context, registId);
        try {
            JSONObject payload = new JSONObject();
            payload.put(STRINGS[20], registId);
            String appkey = this.appKey;
            if (!StringUtils.isEmpty(appkey)) {
                payload.put(STRINGS[19], appkey);
            }
            String aliasString = this.userAlias;
            if (!StringUtils.isEmpty(aliasString)) {
                payload.put(STRINGS[14], aliasString);
            }
            String ds = this.deviceToken;
            if (!StringUtils.isEmpty(ds)) {
                payload.put(STRINGS[16], ds);
            }
            String payloadString = payload.toString();
            String encryptedString = payloadString;
            try {
                encryptedString = DeviceInfo.encrypt(payloadString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The pending flag is cleared only after a non-empty payload has been passed to the
            // reporter.
            if (!StringUtils.isEmpty(encryptedString)) {
                payload = new JSONObject();
                payload.put(STRINGS[29], encryptedString);
                payload.put(STRINGS[33], DeviceInfo.getVersion());
                payload.put(STRINGS[30], STRINGS[32]);
                StringBuilder payloadLog = new StringBuilder(STRINGS[28]);
                payloadLog.append(encryptedString);
                Logger.verbose();
                payloadLog = new StringBuilder(STRINGS[31]);
                payloadLog.append(payload.toString());
                Logger.verbose();
                PushReporter.report(this.context, payload);
                DeviceInfo.setReportPending(this.context, false);
            }
        } catch (JSONException e) {
            Logger.errorTrace();
        }
    }

    /**
     * The key is the first 16 characters of the app secret; a shorter secret makes substring
     * throw, which is caught and gives null.
     */
    private String decrypt(String concat) {
        try {
            return Crypto.decrypt(concat, DeviceInfo.getAppSecret(this.context).substring(0, 16));
        } catch (Exception e) {
            StringBuilder logMessage = new StringBuilder(STRINGS[54]);
            logMessage.append(e.getMessage());
            Logger.debug();
            return null;
        }
    }

    /**
     * The counter goes up before any check and comes down in finally, so early returns and
     * exceptions both release a slot.
     */
    @Override
    public final void run() {
        int channelType = 1;
        runningCount.incrementAndGet();
        try {
            // Nothing identifies the app or device, so there is nothing to register.
            if (StringUtils.isEmpty(this.appKey) && StringUtils.isEmpty(this.deviceToken) && StringUtils.isEmpty(this.userAlias)) {
                Logger.debug();
                return;
            }
            String presetRegistId = DeviceInfo.getRegistrationId(this.context);
            if (StringUtils.isEmpty(presetRegistId)) {
                DeviceInfo.reset();
                // The alias prefix selects the channel: two prefixes give 0, STRINGS[4] keeps 1,
                // STRINGS[2] gives 2, and anything else or no alias gives -1. STRINGS[4] is tested
                // before STRINGS[2].
                String userId = this.userAlias;
                if (StringUtils.isEmpty(userId)) {
                    channelType = -1;
                } else if (userId.startsWith(STRINGS[0]) || userId.startsWith(STRINGS[1])) {
                    channelType = 0;
                } else if (!userId.startsWith(STRINGS[4])) {
                    if (userId.startsWith(STRINGS[2])) {
                        channelType = 2;
                    } else {
                        channelType = -1;
                    }
                }
                StringBuilder logMessage = new StringBuilder(STRINGS[3]);
                logMessage.append(channelType);
                Logger.verbose();
                // Tries device-id variants 0, 1 and 2, skipping empty ids and ids equal to the
                // last one tried, and stops at the first successful report. For ids A, A, B, it
                // reports with A, skips the repeat, then tries B.
                if (channelType == -1) {
                    String deviceId = "";
                    int i = 0;
                    while (i < 3) {
                        loadDeviceId(i);
                        logMessage = new StringBuilder(STRINGS[3]);
                        logMessage.append(i);
                        Logger.verbose();
                        i++;
                        if (StringUtils.isEmpty(this.deviceId) || deviceId.equals(this.deviceId)) {
                            Logger.verbose();
                        } else {
                            deviceId = this.deviceId;
                            if (reportDevice(this.appKey, this.deviceToken, this.userAlias)) {
                                break;
                            }
                        }
                    }
                } else {
                    // A known channel loads one variant and reports once, ignoring the result.
                    loadDeviceId(channelType);
                    if (!StringUtils.isEmpty(this.deviceId)) {
                        reportDevice(this.appKey, this.deviceToken, this.userAlias);
                    }
                }
            } else {
                uploadRegistration(presetRegistId);
            }
        } catch (Exception e) {
            // A failed attempt ends this run without further handling.
        } finally {
            runningCount.decrementAndGet();
        }
    }
}
