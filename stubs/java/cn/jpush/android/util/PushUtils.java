// Stand-in for the JPush SDK's cn.jpush.android.util.PushUtils (the SDK can't be had): quiet
// hours, receiver lookup and the screen a message opens.
package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.net.URISyntaxException;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.message.PushMessage;

public class PushUtils {

    /**
     * The stand-in keeps no silence period (nothing in the app sets one), so it is never quiet.
     */
    public static boolean isInQuietHours(Context context) {
        return false;
    }

    /** Whether this app's manifest declares the receiver class. */
    public static boolean isReceiverDeclared(Context context, String className) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    if (receiver.name.equals(className)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn();
        }
        return false;
    }

    /**
     * The screen the message names: its intent URI, kept inside the app the message is for;
     * without one (or with one that doesn't parse) the app's launch screen. The message's ids and
     * extras go along either way.
     */
    public static Intent buildPushIntent(Context context, PushMessage message, boolean fromPopWindow) {
        String pkg = StringUtils.isEmpty(message.appPackage) ? context.getPackageName() : message.appPackage;
        Intent intent = null;
        if (!StringUtils.isEmpty(message.intentUri)) {
            try {
                intent = Intent.parseUri(message.intentUri, Intent.URI_INTENT_SCHEME);
                intent.setSelector(null);
                ComponentName component = intent.getComponent();
                if (component != null && !pkg.equals(component.getPackageName())) {
                    intent.setComponent(null);
                }
                intent.setPackage(pkg);
            } catch (URISyntaxException e) {
                Logger.warn();
                intent = null;
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setPackage(pkg);
            }
        }
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, message.messageId);
        if (!StringUtils.isEmpty(message.extras)) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, message.extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The SDK's pop-up window isn't part of the stand-in; the message's screen opens instead.
     */
    public static Intent buildPopWinIntent(Context context, PushMessage message) {
        return buildPushIntent(context, message, true);
    }
}
