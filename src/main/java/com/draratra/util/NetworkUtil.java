/*
 * Asks ConnectivityManager for the active network and shows a long toast when there is none or it
 * is not connected. Nothing is returned, so callers cannot branch on the outcome.
 */
package com.draratra.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtil {

	/** 没有可用网络时提示用户 */
	public static void checkNetworkState(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Toast.makeText(activity, "当前没有可用网络，请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}
}
