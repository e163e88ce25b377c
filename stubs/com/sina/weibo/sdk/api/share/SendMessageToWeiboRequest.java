// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): request for older Weibo apps.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
	public WeiboMessage message;
}
