// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): makes the API handle.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareApiImpl(context, appKey);
	}
}
