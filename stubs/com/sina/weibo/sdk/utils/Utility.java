// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): its small helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
