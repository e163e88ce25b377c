// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): a single-object message.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public WebpageObject mediaObject;
}
