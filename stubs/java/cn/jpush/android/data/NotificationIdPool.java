// Stand-in for the JPush SDK's notification id queue (the SDK can't be had): the ids of the
// notifications shown, oldest first, so the oldest can be cancelled past the limit.
package cn.jpush.android.data;

import java.util.LinkedList;

public class NotificationIdPool {
    private static final LinkedList<Integer> sIds = new LinkedList<>();

    /** The oldest id, removed; 0 when there is none. */
    public static synchronized Integer poll() {
        Integer id = sIds.poll();
        return id == null ? 0 : id;
    }

    public static synchronized boolean contains(int id) {
        return sIds.contains(id);
    }

    public static synchronized void add(int id) {
        sIds.add(id);
    }

    public static synchronized int size() {
        return sIds.size();
    }
}
