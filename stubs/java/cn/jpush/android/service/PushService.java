// Stand-in for the JPush SDK's cn.jpush.android.service.PushService (the SDK can't be had). The
// SDK's service keeps a connection to the JPush servers; this one takes each message as JSON in the
// intent that starts it (ACTION_PUSH_MESSAGE) and does what the SDK does with it: a message with
// notification text is shown through NotificationHelper and announced to the app's receiver, a
// message without is handed to the app's receiver as a custom message. ACTION_REGISTER (sent by
// JPushInterface.init) registers this device and reports the connection.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;

import cn.jpush.android.DeviceInfo;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.NotificationIdPool;
import cn.jpush.android.data.PushReporter;
import cn.jpush.android.message.CustomPushMessage;
import cn.jpush.android.notification.NotificationHelper;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;

public class PushService extends Service {
    public static final String ACTION_REGISTER = "cn.jpush.android.intent.REGISTER";
    public static final String ACTION_PUSH_MESSAGE = "cn.jpush.android.intent.PUSH_MESSAGE";
    /** The message, as the JSON the service receives. */
    public static final String EXTRA_PUSH_MESSAGE = "cn.jpush.android.PUSH_MESSAGE";
    /** The channel the SDK's notifications go to (Android 8+ shows none without one). */
    private static final String CHANNEL_ID = "jpush_default";
    /** Status reported once a message's notification shows. */
    private static final int STATUS_NOTIFICATION_SHOWN = 1018;

    /** The thread the service handles its messages on. */
    public static long serviceThreadId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        PushConfig.init(this);
        PushConfig.serviceInstance = this;
        serviceThreadId = Thread.currentThread().getId();
    }

    @Override
    public void onDestroy() {
        PushConfig.serviceInstance = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_REGISTER.equals(intent.getAction())) {
                register(this);
            } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
                onMessage(this, intent.getStringExtra(EXTRA_PUSH_MESSAGE));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void register(Context context) {
        Bundle registration = new Bundle();
        registration.putString(JPushInterface.EXTRA_REGISTRATION_ID, DeviceInfo.getRegistrationId(context));
        sendToApp(context, JPushInterface.ACTION_REGISTRATION_ID, registration);

        Bundle connection = new Bundle();
        connection.putBoolean(JPushInterface.EXTRA_CONNECTION_CHANGE, true);
        sendToApp(context, JPushInterface.ACTION_CONNECTION_CHANGE, connection);
    }

    private static void onMessage(Context context, String json) {
        CustomPushMessage message;
        try {
            message = CustomPushMessage.parse(json);
        } catch (JSONException | NullPointerException e) {
            Logger.warn();
            return;
        }
        if (StringUtils.isEmpty(message.content)) {
            Bundle extras = messageExtras(message);
            extras.putString(JPushInterface.EXTRA_MESSAGE, message.message);
            sendToApp(context, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
        } else {
            showNotification(context, message, json);
        }
    }

    private static void showNotification(Context context, CustomPushMessage message, String json) {
        if (!message.notificationEnabled || !message.showAllowed) {
            return;
        }
        int nid = NotificationHelper.getNotificationId(message, 0);
        // A tap comes back to the SDK's receiver, which tells the app and opens the message's screen.
        Intent tap = new Intent(context, PushReceiver.class);
        tap.setAction(PushReceiver.ACTION_NOTIFICATION_OPENED_PROXY);
        tap.putExtra(EXTRA_PUSH_MESSAGE, json);
        tap.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, nid);
        Notification notification = NotificationHelper.buildNotification(context, nid, tap, message, true, true);
        if (notification == null) {
            Logger.info();
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
            }
            notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
        }
        nm.notify(nid, notification);

        // Only the latest few stay in the tray.
        if (!NotificationIdPool.contains(nid)) {
            NotificationIdPool.add(nid);
        }
        while (NotificationIdPool.size() > DeviceInfo.getMaxNotificationCount(context)) {
            int oldNid = NotificationIdPool.poll();
            if (oldNid != 0) {
                nm.cancel(oldNid);
            }
        }
        PushReporter.report(message.messageId, STATUS_NOTIFICATION_SHOWN, context);

        Bundle extras = messageExtras(message);
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, nid);
        sendToApp(context, JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
    }

    /** The extras the SDK gives the app's receiver with every message. */
    static Bundle messageExtras(CustomPushMessage message) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MSG_ID, message.messageId);
        if (!StringUtils.isEmpty(message.content)) {
            extras.putString(JPushInterface.EXTRA_ALERT, message.content);
        }
        if (!StringUtils.isEmpty(message.title)) {
            extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, message.title);
        }
        if (!StringUtils.isEmpty(message.extras)) {
            extras.putString(JPushInterface.EXTRA_EXTRA, message.extras);
        }
        return extras;
    }

    /** Broadcasts to this app's receivers only. */
    static void sendToApp(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
