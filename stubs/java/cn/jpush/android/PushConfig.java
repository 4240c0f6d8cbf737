// Stand-in for the JPush SDK's cn.jpush.android.PushConfig (the SDK can't be had): the process-wide
// state the notification code reads.
package cn.jpush.android;

import android.app.Service;
import android.content.Context;

public class PushConfig {
    /** Set by init; the notification code falls back to it when it is given no context. */
    public static Context appContext;
    /** The push service while it runs in this process. */
    public static Service serviceInstance;
    /**
     * Whether the push service runs in a process of its own. The stand-in runs it in the app's
     * process, so notification ids are kept here.
     */
    public static boolean remoteServiceEnabled = false;

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
