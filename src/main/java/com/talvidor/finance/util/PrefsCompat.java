/*
 * Saves a SharedPreferences editor asynchronously with apply() on API 9 through 17 and
 * synchronously with commit() on every other level.
 */
package com.talvidor.finance.util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Compat wrapper that applies or commits a SharedPreferences.Editor
 */
public class PrefsCompat {

    /**
     * Keeps the apply() call, added in API 9, in its own class, reached only after the version
     * check.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class ApplyHelper {
        public static void applyEditor(SharedPreferences.Editor editor) {
            editor.apply();
        }
    }

    public static void commitEditor(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ApplyHelper.applyEditor(editor);
        } else {
            editor.commit();
        }
    }
}
