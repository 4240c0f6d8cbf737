/*
 * Forwards log calls to android.util.Log and fills in the tag "Main" when none is given.
 * debugObject prefixes the message with the object's simple class name and hex hash code, so
 * instances can be told apart in the log.
 */
package com.talvidor.finance.util;

import android.util.Log;

public class Logger {

    private static final String defaultTag = "Main";
    private static final boolean debugEnabled = false;

    public static void debug(String msg) {
        debug(defaultTag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debugObject(Object obj) {
        debugObject(obj, "");
    }

    /**
     * obj must not be null, since getClass is called on it. The line is always logged at debug
     * level under the default tag.
     */
    public static void debugObject(Object obj, String msg) {
        debug(String.format("   %s@%s: %s",
                obj.getClass().getSimpleName(),
                Integer.toHexString(obj.hashCode()),
                msg));
    }

}
