// Stand-in for the JPush SDK's cn.jpush.android.util.Logger (the SDK can't be had). The SDK's
// calls without a message log where they were made; debug and verbose lines only in debug mode.
package cn.jpush.android.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "JPush";
    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    private static String caller() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // 0: getStackTrace, 1: caller(), 2: the Logger method, 3: its caller
        if (stack.length > 3) {
            StackTraceElement e = stack[3];
            return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
        }
        return "";
    }

    public static void verbose() {
        if (sDebugMode) Log.v(TAG, caller());
    }

    public static void verbose(String tag, String msg) {
        if (sDebugMode) Log.v(tag, msg);
    }

    public static void debug() {
        if (sDebugMode) Log.d(TAG, caller());
    }

    public static void trace() {
        if (sDebugMode) Log.d(TAG, caller());
    }

    public static void info() {
        Log.i(TAG, caller());
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn() {
        Log.w(TAG, caller());
    }

    public static void error() {
        Log.e(TAG, caller());
    }

    public static void severe() {
        Log.e(TAG, caller());
    }

    public static void verboseTrace() {
        if (sDebugMode) Log.v(TAG, caller());
    }

    public static void logTrace() {
        if (sDebugMode) Log.d(TAG, caller());
    }

    public static void logSkipped() {
        if (sDebugMode) Log.d(TAG, caller());
    }

    public static void logNotReady() {
        Log.i(TAG, caller());
    }

    public static void warnTrace() {
        Log.w(TAG, caller());
    }

    public static void logFailure() {
        Log.w(TAG, caller());
    }

    public static void errorTrace() {
        Log.e(TAG, caller());
    }

    public static void errorWithTag(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException() {
        Log.e(TAG, caller());
    }

    public static void fatal() {
        Log.wtf(TAG, caller());
    }
}
