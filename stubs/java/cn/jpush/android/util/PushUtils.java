// Stand-in for the JPush SDK's cn.jpush.android.util.PushUtils (the SDK can't be had): quiet
// hours, receiver lookup and the screen a message opens.
package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;

import java.net.URISyntaxException;
import java.security.MessageDigest;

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

    /** The app's JPush key, from its manifest's JPUSH_APPKEY meta-data; empty without one. */
    public static String getAppKey(Context context) {
        return getAppKey(context, "");
    }

    public static String getAppKey(Context context, String fallback) {
        String key = metaData(context, "JPUSH_APPKEY");
        return StringUtils.isEmpty(key) ? fallback : key;
    }

    /** The device token the app registered with; the fallback when it set none. */
    public static String getDeviceToken(Context context, String fallback) {
        return Preferences.getInstance().getString(context, "device_token", fallback);
    }

    /** The alias the app gave this user; the fallback when it set none. */
    public static String getUserAlias(Context context, String fallback) {
        return Preferences.getInstance().getString(context, "user_alias", fallback);
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This device's id: the Android id, or one made and kept when there is none. */
    public static String getDeviceUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) {
            id = Preferences.getInstance().getString(context, "device_unique_id", null);
            if (id == null) {
                id = java.util.UUID.randomUUID().toString().replace("-", "");
                Preferences.getInstance().saveString(context, "device_unique_id", id);
            }
        }
        return id;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** MD5 of the text as 32 hex digits; null if MD5 is unavailable. */
    public static String digest(String text) {
        return hex("MD5", text);
    }

    /** SHA-1 of the text as hex digits; null if SHA-1 is unavailable. */
    public static String hashStringHex(String text) {
        return hex("SHA-1", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
