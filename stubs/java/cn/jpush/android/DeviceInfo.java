// Stand-in for the JPush SDK's cn.jpush.android.DeviceInfo (the SDK can't be had): this device's
// push registration (registration id, and the uid and secret the JPush server assigns), what the
// registration sends about the device, and the notification limit. There is no JPush server here,
// so no uid is ever assigned: the device stays unregistered for the SDK's statistics.
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

import cn.jpush.android.util.Crypto;
import cn.jpush.android.util.PushUtils;

public class DeviceInfo {
    private static final String PREFS = "cn.jpush.android.device";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_UID = "uid";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_REPORT_PENDING = "report_pending";
    /** How many of its notifications the SDK keeps in the tray; older ones are cancelled. */
    private static final int DEFAULT_MAX_NOTIFICATION_COUNT = 5;
    /** Version of the registration payload format. */
    private static final int PAYLOAD_VERSION = 1;
    private static final String REPORT_HOST = "stats.jpush.example";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences appPrefs() {
        return PushConfig.appContext == null ? null : prefs(PushConfig.appContext);
    }

    public static int getMaxNotificationCount(Context context) {
        return DEFAULT_MAX_NOTIFICATION_COUNT;
    }

    /**
     * The id the push service knows this device by; the first call makes one and keeps it.
     */
    public static synchronized String getRegistrationId(Context context) {
        String id = prefs(context).getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            saveRegistrationId(context, id);
        }
        return id;
    }

    public static void saveRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    /** The uid the JPush server assigned; 0 while there is none. */
    public static long getUid() {
        SharedPreferences prefs = appPrefs();
        return prefs == null ? 0L : prefs.getLong(KEY_UID, 0L);
    }

    public static String getSecret() {
        SharedPreferences prefs = appPrefs();
        return prefs == null ? "" : prefs.getString(KEY_SECRET, "");
    }

    /** Whether the server has registered this device (it has a uid). */
    public static boolean isRegistered() {
        return getUid() != 0L;
    }

    /** Forgets the server's uid and secret, so the device registers again. */
    public static void reset() {
        SharedPreferences prefs = appPrefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_UID).remove(KEY_SECRET).apply();
        }
    }

    /** The device id the statistics carry: the uid as text, empty while unregistered. */
    public static String getDeviceId() {
        long uid = getUid();
        return uid == 0L ? "" : String.valueOf(uid);
    }

    /**
     * The device id a registration request sends; the request's attempt number makes the ids of
     * retries differ only in their suffix.
     */
    public static String getDeviceId(Context context, int attempt) {
        return PushUtils.getDeviceUniqueId(context) + "-" + attempt;
    }

    public static String getAppSecret(Context context) {
        String secret = PushUtils.digest(PushUtils.getAppKey(context) + PushUtils.getDeviceUniqueId(context));
        return secret == null ? "" : secret;
    }

    /** The registration payload, encrypted with the app secret's first 16 characters. */
    public static String encrypt(String text) throws Exception {
        return Crypto.encrypt(text, getAppSecret(PushConfig.appContext).substring(0, 16));
    }

    public static int getVersion() {
        return PAYLOAD_VERSION;
    }

    public static void setReportPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_REPORT_PENDING, pending).apply();
    }

    public static String getReportHost() {
        return REPORT_HOST;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
