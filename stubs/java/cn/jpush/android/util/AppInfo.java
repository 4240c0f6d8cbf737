// Stand-in for the JPush SDK's cn.jpush.android.util.AppInfo (the SDK can't be had): one
// installed package as PackageUtils lists it.
package cn.jpush.android.util;

public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
}
