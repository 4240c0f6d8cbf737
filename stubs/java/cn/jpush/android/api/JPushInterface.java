// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the SDK can't be had): the
// intent actions and extras it broadcasts to the app's receiver, setDebugMode and init. init
// starts the stand-in push service, which registers this device and reports the connection.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.PushConfig;
import cn.jpush.android.service.PushService;
import cn.jpush.android.util.Logger;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    public static void setDebugMode(boolean debugMode) {
        Logger.setDebugMode(debugMode);
    }

    /**
     * Unlike the JPush SDK, whose init connects to the JPush servers and gets the registration id
     * from them, this stub only starts its service, which makes the id from a random UUID.
     */
    public static void init(Context context) {
        PushConfig.init(context);
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(PushService.ACTION_REGISTER);
        context.startService(intent);
    }
}
