// Stand-in for the JPush SDK's cn.jpush.android.util.StringUtils (the SDK can't be had).
package cn.jpush.android.util;

public class StringUtils {
    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
