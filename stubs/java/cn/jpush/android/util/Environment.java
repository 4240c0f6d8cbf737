// Stand-in for the JPush SDK's cn.jpush.android.util.Environment (the SDK can't be had).
package cn.jpush.android.util;

public class Environment {
    /** The platform the SDK registers as. */
    public static String getPlatform() {
        return "a";
    }
}
