// Stand-in for the JPush SDK's build environment record (the SDK can't be had): the SDK's package
// and its channel, in one string.
package cn.jpush.android.util;

import cn.jpush.android.SdkBuildInfo;

public class Environment2 {
    public static String getCodePair() {
        return SdkBuildInfo.PACKAGE + "," + SdkBuildInfo.CHANNEL;
    }
}
