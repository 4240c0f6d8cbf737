// Stand-in for the JPush SDK's task that shows a notification off the push service's thread
// (the SDK can't be had).
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.message.PushMessage;

class SendNotificationTask implements Runnable {
    private final Context mContext;
    private final PushMessage mMessage;

    SendNotificationTask(Context context, PushMessage message) {
        mContext = context;
        mMessage = message;
    }

    @Override
    public void run() {
        NotificationHelper.showNotification(mContext, mMessage);
    }
}
