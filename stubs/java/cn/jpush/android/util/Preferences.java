// Stand-in for the JPush SDK's cn.jpush.android.util.Preferences (the SDK can't be had): the SDK's
// own shared preferences.
package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static final String NAME = "cn.jpush.android.preferences";
    private static final Preferences sInstance = new Preferences();

    public static Preferences getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
