package com.cisco.callcisco.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, for the feedback mail.
 */
public class VersionHelper {

	private static final String UNKNOWN_VERSION = "unknown";

	/**
	 * The package's versionName, or "unknown" when it is not set.
	 */
	public static String getVersionNumber(Context context) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return (versionName != null) ? versionName : UNKNOWN_VERSION;
		} catch (PackageManager.NameNotFoundException e) {
			return UNKNOWN_VERSION;
		}
	}
}
