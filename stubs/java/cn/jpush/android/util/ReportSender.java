// Stand-in for the JPush SDK's report sender (the SDK can't be had): one report, posted through
// CacheManager (stored for later when it can't go now).
package cn.jpush.android.util;

import android.content.Context;

import org.json.JSONObject;

class ReportSender {
    static void send(Context context, JSONObject report) {
        CacheManager.sendObject(context, report);
    }
}
