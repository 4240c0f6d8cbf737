// Stand-in for the JPush SDK's message status reporter (the SDK can't be had). The SDK reports
// each message's status code to its servers; there are none here, so the report is logged.
package cn.jpush.android.data;

import android.content.Context;
import android.util.Log;

public class PushReporter {
    private static final String TAG = "JPush";

    public static void report(String messageId, int statusCode, Context context) {
        Log.i(TAG, "message " + messageId + " status " + statusCode);
    }
}
