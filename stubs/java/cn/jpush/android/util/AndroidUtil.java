// Stand-in for the JPush SDK's cn.jpush.android.util.AndroidUtil (the SDK can't be had).
package cn.jpush.android.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

public class AndroidUtil {
    /** Whether shared external storage is mounted writable. */
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A fresh random id. */
    public static String getUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The screen's diagonal in inches. */
    public static double getDeviceMetric(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
