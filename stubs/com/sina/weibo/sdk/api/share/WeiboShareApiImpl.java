// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): hands share requests
// to the Weibo app (com.sina.weibo) by Intent, or refuses when it is not installed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WebpageObject;

class WeiboShareApiImpl implements IWeiboShareAPI {
	private static final String WEIBO = "com.sina.weibo";
	private final Context context;

	/**
	 * appKey is dropped here, whereas the SDK sends the app key along with each request.
	 */
	WeiboShareApiImpl(Context context, String appKey) {
		this.context = context;
	}

	@Override
	public boolean registerApp() {
		// Always true and tells the Weibo app nothing, whereas the SDK registers the app key with
		// it.
		return true;
	}

	@Override
	public boolean isWeiboAppInstalled() {
		return getWeiboAppSupportAPI() != 0;
	}

	@Override
	public int getWeiboAppSupportAPI() {
		try {
			return context.getPackageManager().getPackageInfo(WEIBO, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	@Override
	public boolean sendRequest(Activity activity, BaseRequest request) {
		if (!isWeiboAppInstalled() || request == null) {
			return false;
		}
		WebpageObject page = null;
		if (request instanceof SendMultiMessageToWeiboRequest) {
			SendMultiMessageToWeiboRequest r = (SendMultiMessageToWeiboRequest) request;
			page = r.multiMessage == null ? null : r.multiMessage.mediaObject;
		} else if (request instanceof SendMessageToWeiboRequest) {
			SendMessageToWeiboRequest r = (SendMessageToWeiboRequest) request;
			page = r.message == null ? null : r.message.mediaObject;
		}
		Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY");
		intent.setPackage(WEIBO);
		intent.putExtra("transaction", request.transaction);
		if (page != null) {
			intent.putExtra("title", page.title);
			intent.putExtra("description", page.description);
			intent.putExtra("actionUrl", page.actionUrl);
			intent.putExtra("defaultText", page.defaultText);
		}
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return false;
		}
		return true;
	}
}
