// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): base of share requests.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
	public String transaction;
}
