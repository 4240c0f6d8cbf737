/*
 * Overrides SystemUtils to report the app's memory limit in bytes, using the API level 5 memory
 * class.
 */
package com.talvidor.finance.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class SystemUtilsApi5 extends SystemUtils {
    @Override
    public long getMaxMemory(ActivityManager mgr) {
        // getMemoryClass gives megabytes, and the 1024L factors keep the math in long, so 64
        // becomes 67108864.
        return mgr.getMemoryClass() * 1024L * 1024L;
    }
}
