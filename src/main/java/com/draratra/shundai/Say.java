/*
 * Sends info and error messages to the platform log, always under the single tag held in TAG.
 */
package com.draratra.shundai;

import android.util.Log;

public class Say {
	private static final String TAG = "shundai";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
