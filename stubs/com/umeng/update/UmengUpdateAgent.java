// Stand-in for Umeng's app-update service (not served anywhere): always finds the installed
// version current, so it shows nothing and only logs.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class UmengUpdateAgent {
	private static boolean updateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		// Only logged here, whereas the SDK skips update checks off Wi-Fi when this is true.
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "unknown";
		}
		Log.i("UmengUpdateAgent", "version " + version + " is current, no update (onlyWifi=" + updateOnlyWifi + ")");
	}
}
