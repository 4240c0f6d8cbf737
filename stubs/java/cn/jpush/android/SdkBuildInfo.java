// Stand-in for the JPush SDK's build record (the SDK can't be had): which SDK this is.
package cn.jpush.android;

public class SdkBuildInfo {
    public static final int versionCode = 1;
    public static final String versionName = "1.0.0-standin";
    public static final String PACKAGE = "cn.jpush.android";
    public static final String CHANNEL = "standin";
}
