// Stand-in for WeChat's share SDK (an app on the phone, not rebuilt): hands share requests
// to the WeChat app (com.tencent.mm) by Intent, or refuses when it is not installed.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class WXApiImpl implements IWXAPI {
	private static final String WECHAT = "com.tencent.mm";
	private final Context context;
	private String appId;

	WXApiImpl(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		// Only stores the id, whereas the SDK's registerApp also registers the app with WeChat.
		this.appId = appId;
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		try {
			return context.getPackageManager().getPackageInfo(WECHAT, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	@Override
	public boolean sendReq(SendMessageToWX.Req req) {
		if (getWXAppSupportAPI() == 0 || req == null) {
			return false;
		}
		Intent intent = new Intent("com.tencent.mm.sdk.SEND_MESSAGE");
		intent.setPackage(WECHAT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("transaction", req.transaction);
		intent.putExtra("scene", req.scene);
		if (req.message != null) {
			intent.putExtra("title", req.message.title);
			intent.putExtra("description", req.message.description);
			intent.putExtra("thumbData", req.message.thumbData);
			if (req.message.mediaObject != null) {
				intent.putExtra("webpageUrl", req.message.mediaObject.webpageUrl);
			}
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}
}
