/*
 * Checks whether an app package is installed by asking the package manager for its info; a missing
 * package yields null instead of an exception, and the Weibo and WeChat checks reuse this with
 * fixed package names.
 */
package com.talvidor.finance.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvidor.finance.util.SystemUtils;

public class PackageUtils {

	private static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private PackageUtils() {
	}

	public static PackageInfo getPackageInfo(String packageName) {
		try {
			return SystemUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException ignore) {
			return null;
		}
	}

	public static boolean isInstalled(String packageName) {
		return getPackageInfo(packageName) != null;
	}

	public static boolean isWeiboInstalled() {
		return isInstalled(SINA_WEIBO_PACKAGE);
	}

	public static boolean isWechatInstalled() {
		return isInstalled(WECHAT_PACKAGE);
	}

}
