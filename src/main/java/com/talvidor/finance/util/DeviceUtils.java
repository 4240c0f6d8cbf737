/*
 * Gathers device identifiers and the install channel. The device id comes from the telephony
 * service, and the channel is read from the name of a marker entry inside the app's own APK file.
 * Private helpers build random ids and read or write small text values, either in the app
 * preferences or in files under a hidden folder on external storage.
 */
package com.talvidor.finance.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {
    private static final String DIR_NAME = ".ustock";
    private static final String USER_ID_KEY = "userid";
    private static final String DEVICE_ID_KEY = "deviceid";

    private static String cachedUserId;
    private static String cachedDeviceId;

    private static final String DEFAULT_CHANNEL = "default";

    private static final String TAG = DeviceUtils.class.getSimpleName();

    private DeviceUtils() {
        // hide
    }

    /**
     * 32 length uuid without dashes
     */
    @SuppressLint("InlinedApi")
    private static String generateUuid() {
        // A random UUID string has 36 characters; dropping its four dashes leaves 32 hex digits.
        String id = UUID.randomUUID().toString();
        return id.replaceAll("-", "");
    }

    /**
     * Device id from the telephony service, or empty if unavailable
     */
    @SuppressLint("InlinedApi")
    public static String getDeviceId() {
        String deviceId;
        try {
            deviceId = getTelephonyManager().getDeviceId();
        } catch (SecurityException e) {
            // Android 10 and later withhold the device id from ordinary apps.
            deviceId = null;
        }
        // A null id and an empty id both come back as an empty string.
        return valueOrDefault(deviceId, "");
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) SystemUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String valueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private static String getStoredValue(String key) {
        return PreferenceStore.getInstance().getString(key);
    }

    private static void putStoredValue(String key, String value) {
        PreferenceStore.getInstance().putString(key, value);
    }

    private static String readFileValue(String fileName) {
        File dir = getStorageDir();
        // A missing folder yields null, and the folder is not created.
        if (!dir.exists()) {
            return null;
        }
        File file = new File(dir, fileName);
        return FileTextReader.readFile(file, Charset.defaultCharset());
    }

    private static void writeFileValue(String fileName, String value) {
        File dir = getStorageDir();
        // mkdir creates only the last path level; if it fails, the value is silently not written.
        if (dir.exists() || dir.mkdir()) {
            File file = new File(dir, fileName);
            FileTextReader.writeFile(value, file, Charset.defaultCharset());
        }
    }

    public static File getStorageDir() {
        return new File(Environment.getExternalStorageDirectory(), DIR_NAME);
    }

    public static String getChannel() {
        // The installed APK is a zip file, so its entries can be listed directly.
        String apkPath = SystemUtils.getContext().getApplicationInfo().sourceDir;
        String targetFile = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);

            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String name = ze.getName();
                // Only the first matching entry in the zip's entry order is used.
                if (name.startsWith("META-INF/ustockchannel")) {
                    targetFile = name;
                    break;
                }
            }
        } catch (IOException e) {
            Logger.debug(TAG, "getChannel error happened", e);
        } finally {
            StreamUtils.closeQuietly(zipfile);
        }

        // Everything after the first underscore is the channel: META-INF/ustockchannel_abc_1 gives
        // abc_1. With no match the name stays empty, which splits into one part and falls back to
        // default. A name with no underscore, or with only a trailing one, also falls back, since
        // split drops trailing empty strings.
        String[] split = targetFile.split("_");
        return split == null || split.length < 2 ? DEFAULT_CHANNEL : targetFile.substring(split[0].length() + 1);
    }
}
