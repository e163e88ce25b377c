// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): the newer multi-object message.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	/**
	 * Only a web page fits here, whereas the SDK's message also holds text and image objects.
	 */
	public WebpageObject mediaObject;
}
