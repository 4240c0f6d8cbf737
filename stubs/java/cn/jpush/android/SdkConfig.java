// Stand-in for the JPush SDK's cn.jpush.android.SdkConfig (the SDK can't be had): whether device
// reports are sent, and the hardware the reports describe.
package cn.jpush.android;

import android.os.Build;

public class SdkConfig {
    /**
     * There is no JPush server to report to, so device reports stay off.
     */
    public static boolean isReportEnabled() {
        return false;
    }

    public static long getUid() {
        return DeviceInfo.getUid();
    }

    public static String getHardwareInfo() {
        return Build.MANUFACTURER + " " + Build.HARDWARE;
    }

    public static String getCpuInfo() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
