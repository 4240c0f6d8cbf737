// Stand-in for the JPush SDK's session record (the SDK can't be had): seconds spent on one page.
package cn.jpush.android.notification;

class SessionRecord {
    final String name;
    final long duration;

    SessionRecord(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }
}
