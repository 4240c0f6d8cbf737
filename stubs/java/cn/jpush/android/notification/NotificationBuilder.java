// Stand-in for the JPush SDK's notification builder (the SDK can't be had): the default style, a
// notification with the app's icon, the content as text and the extras' title if any.
package cn.jpush.android.notification;

import android.app.Notification;
import android.content.Context;

import java.util.Map;

import cn.jpush.android.PushConfig;
import cn.jpush.android.api.JPushInterface;

public class NotificationBuilder {
    private final String mStyleName;

    public NotificationBuilder(String styleName) {
        mStyleName = styleName;
    }

    public String getStyleName() {
        return mStyleName;
    }

    public Notification build(String content, Map<String, String> extras) {
        Context context = PushConfig.appContext;
        if (context == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setTicker(content)
                .setContentText(content);
        String title = extras.get(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        builder.setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()));
        return builder.getNotification();
    }
}
