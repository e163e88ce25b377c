// Stand-in for WeChat's share SDK (an app on the phone, not rebuilt): makes the API handle.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// checkSignature is ignored here, whereas the SDK uses it to verify the WeChat app's
		// signature.
		return new WXApiImpl(context, appId);
	}
}
