/*
 * Holds package-wide lifecycle state: two boolean flags, a tag string, a map from names to counts
 * and three name slots. It also registers a LifecycleCallbacks instance with the Application. The
 * static initializer sets every field once, when the class loads: active starts true, debugMode
 * false, the map empty and the name slots null. registerLifecycle is the only method and the way a
 * LifecycleCallbacks instance gets attached.
 */
package cn.jpush.android.notification;

import android.app.Application;

import java.util.HashMap;

public final class LifecycleHelper {
    static boolean active;
    public static boolean debugMode;
    static String tag;
    static HashMap<String, Integer> counts;

    static String pendingName;
    static String pendingTag;
    static String lastName;

    static {
        int pos = 0;
        active = true;
        debugMode = false;
        // Each char is XORed in place with one of five keys, chosen by its position mod 5, and the
        // resulting chars become tag.
        char[] chars = ""
                .toCharArray();
        int length = chars.length;
        // Each pass of the outer loop rewrites one char and moves pos forward by one, until pos
        // reaches length.
        if (length == 1 || length > pos) {
            do {
                int keyIndex = pos;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[pos];
                    int key;
                    switch (keyIndex % 5) {
                        case 0:
                            key = 61;
                            break;
                        case 1:
                            key = 48;
                            break;
                        case 2:
                            key = 119;
                            break;
                        case 3:
                            key = 77;
                            break;
                        default:
                            key = 60;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyIndex + 1;
                    if (length != 0) {
                        break;
                    }
                    buffer = chars;
                    keyIndex = pos;
                    pos = length;
                }
            } while (length > pos);
        }
        // Interned, so equal tag strings share one instance.
        tag = new String(chars).intern();
        counts = new HashMap<>();
        pendingName = null;
        pendingTag = null;
        lastName = null;
    }

    /**
     * Unregisters a freshly made callbacks object before registering it. The framework removes by
     * equality, so whether an earlier registration is dropped depends on how LifecycleCallbacks
     * defines equals; otherwise each call adds another listener.
     */
    public static void registerLifecycle(Application app) {
        LifecycleCallbacks activityLifecycleCallback = new LifecycleCallbacks();
        app.unregisterActivityLifecycleCallbacks(activityLifecycleCallback);
        app.registerActivityLifecycleCallbacks(activityLifecycleCallback);
    }
}
