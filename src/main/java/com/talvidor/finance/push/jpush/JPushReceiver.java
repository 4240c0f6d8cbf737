/*
 * Handles broadcasts from the JPush SDK by matching the intent action. A registration-ID broadcast
 * sends the new ID to the server through UserAppApi, together with the client ID from AppSession
 * and a fixed platform tag; TokenUpdateCallback logs the result. A custom message is logged and
 * passed to handleCustomMessage. Notification, notification-opened, rich-push and
 * connection-change broadcasts are only logged. Every broadcast first has all its extras written
 * to the debug log by bundleToString.
 */
package com.talvidor.finance.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.userapi.UserAppApi;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "TalvidorJPush";
    /**
     * Fixed platform tag sent alongside the registration ID in each token update.
     */
    private static final String PLATFORM = "android_china";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras are rendered before the action is matched, so this line is logged for every
        // action, including unhandled ones.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // This branch and the others that read extras need the extras bundle to be present.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // The callback only logs success or failure, so a failed token update is not retried
            // from here.
            UserAppApi.updateMsgClientToken(AppSession.getOrCreateClientId(), regId, PLATFORM, new TokenUpdateCallback(this));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

            // The notification ID is read with getInt because it is stored as an int extra;
            // bundleToString makes the same distinction by key.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read directly from the intent, with false used when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra, using the getter that matches the
        // key's type: int for the notification ID, boolean for the connection flag, and string for
        // all other keys. The JSON extra is expanded field by field, so {"a":1,"b":"x"} yields one
        // line ending "[a - 1]" and one ending "[b - x]", both with the extra's key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra adds no line, and continue moves on before any parsing is
                // tried; unparsable JSON logs an error and also adds nothing for that key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        // optString turns numbers and nested objects into text, so every top-level
                        // field prints as a string.
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleCustomMessage(Context context, Bundle bundle) {
    }
}
