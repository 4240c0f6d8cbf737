// Stand-in for the JPush SDK's cn.jpush.android.DeviceInfo (the SDK can't be had): this device's
// push registration and the notification limit.
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceInfo {
    private static final String PREFS = "cn.jpush.android.device";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    /** How many of its notifications the SDK keeps in the tray; older ones are cancelled. */
    private static final int DEFAULT_MAX_NOTIFICATION_COUNT = 5;

    public static int getMaxNotificationCount(Context context) {
        return DEFAULT_MAX_NOTIFICATION_COUNT;
    }

    /**
     * The id the push service knows this device by; the first call makes one and keeps it.
     */
    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
