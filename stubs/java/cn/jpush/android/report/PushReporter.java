// Stand-in for the JPush SDK's registration reporter (the SDK can't be had): posts the report
// through the SDK's CacheManager, which keeps it for later when it can't go now.
package cn.jpush.android.report;

import android.content.Context;

import org.json.JSONObject;

import cn.jpush.android.util.CacheManager;

public class PushReporter {
    public static void report(Context context, JSONObject payload) {
        CacheManager.sendObject(context, payload);
    }
}
