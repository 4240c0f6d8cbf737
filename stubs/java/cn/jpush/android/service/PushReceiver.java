// Stand-in for the JPush SDK's cn.jpush.android.service.PushReceiver (the SDK can't be had): a
// tapped notification comes here; it tells the app's receiver and opens the screen the message
// names.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.message.CustomPushMessage;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PushUtils;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED_PROXY = "cn.jpush.android.intent.NOTIFICATION_OPENED_PROXY";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED_PROXY.equals(intent.getAction())) {
            return;
        }
        CustomPushMessage message;
        try {
            message = CustomPushMessage.parse(intent.getStringExtra(PushService.EXTRA_PUSH_MESSAGE));
        } catch (JSONException | NullPointerException e) {
            Logger.warn();
            return;
        }
        Bundle extras = PushService.messageExtras(message);
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0));
        PushService.sendToApp(context, JPushInterface.ACTION_NOTIFICATION_OPENED, extras);

        context.startActivity(PushUtils.buildPushIntent(context, message, false));
    }
}
