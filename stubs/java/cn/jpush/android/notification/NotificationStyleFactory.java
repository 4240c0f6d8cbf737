// Stand-in for the JPush SDK's notification style registry (the SDK can't be had). The app
// registers no custom styles, so every builder id gets the default style.
package cn.jpush.android.notification;

public class NotificationStyleFactory {
    private static final NotificationBuilder DEFAULT_BUILDER = new NotificationBuilder("");

    public static NotificationBuilder getBuilder(int builderId) {
        return DEFAULT_BUILDER;
    }

    public static boolean isCustomStyle(int builderId) {
        return false;
    }
}
