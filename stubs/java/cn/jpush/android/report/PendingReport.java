// Stand-in for the JPush SDK's pending SDK-info report (the SDK can't be had): a report kept in
// the SDK's preferences until it is sent.
package cn.jpush.android.report;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.util.Preferences;

public class PendingReport {
    private static final String KEY = "pending_sdk_report";
    private static final PendingReport sInstance = new PendingReport();

    public static PendingReport getInstance() {
        return sInstance;
    }

    /** The pending report, or null when there is none. */
    public JSONObject getPending(Context context) {
        String json = Preferences.getInstance().getString(context, KEY, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void clear(Context context) {
        Preferences.getInstance().saveString(context, KEY, null);
    }
}
