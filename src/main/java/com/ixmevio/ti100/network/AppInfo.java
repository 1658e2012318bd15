/*
 * Reads the installed app's versionName from the PackageManager and returns "" if the lookup
 * throws. getLocalVersion only forwards to it.
 */
package com.ixmevio.ti100.network;

import android.content.Context;

public final class AppInfo {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure gives "" rather than an exception, so callers must handle an empty
			// version.
			return "";
		}
	}

	public static String getLocalVersion(Context context) {
		return getVersionName(context);
	}
}
