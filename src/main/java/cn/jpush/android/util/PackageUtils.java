/*
 * Reads package data from the Android package manager: a summary of each installed package, and
 * the permissions this app requests in its manifest.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PackageUtils {

	public static ArrayList<AppInfo> getInstalledApps(Context context, boolean getSysPackages) {
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();		
		// Any exception stops the loop and is logged; apps added before it are still returned, so
		// the list may be partial or empty but is never null.
		try {
			List<PackageInfo> packs = context.getPackageManager()
					.getInstalledPackages(0);
			for (int i = 0; i < packs.size(); i++) {
				PackageInfo p = packs.get(i);
				AppInfo app = new AppInfo();
				app.appName = p.applicationInfo
						.loadLabel(context.getPackageManager()).toString();
				app.packageName = p.packageName;
				app.versionName = p.versionName;
				app.versionCode = p.versionCode;

				apps.add(app);
			}
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
			Logger.debug();
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.debug();
		}
		return apps;
	}
	
	/**
	 * 获取申请的权限列表
	 * @param context
	 * @return
	 */
    public static String[] getPermissions(Context context) {
        String[] requestedPermissions = null;
        PackageManager pm = context.getPackageManager();
        try {
            // GET_PERMISSIONS makes the package manager fill requestedPermissions; the result is
            // null when this package is not found and also when the manifest requests no
            // permissions.
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requestedPermissions = packInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.trace();
        }
        return requestedPermissions;
    }

	
}
