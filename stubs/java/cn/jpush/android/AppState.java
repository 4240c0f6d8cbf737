// Stand-in for the JPush SDK's cn.jpush.android.AppState (the SDK can't be had): the app the
// page statistics are kept for.
package cn.jpush.android;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jpush.android.util.PushUtils;

public class AppState {
    /** The user id the app set for statistics; none unless it sets one. */
    private static String sIdentifier;

    public static String getIdentifier() {
        return sIdentifier;
    }

    /** Statistics go to the same (absent) server as device reports. */
    public static boolean isReportEnabled() {
        return SdkConfig.isReportEnabled();
    }

    public static String getAppKey() {
        return PushConfig.appContext == null ? "" : PushUtils.getAppKey(PushConfig.appContext);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getAppName(Context context) {
        return context.getPackageName();
    }

    /** Today, as statistics are kept per day. */
    public static String getDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
