// Stand-in for the JPush SDK's cn.jpush.android.util.AndroidUtil (the SDK can't be had).
package cn.jpush.android.util;

import android.os.Environment;

public class AndroidUtil {
    /** Whether shared external storage is mounted writable. */
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
