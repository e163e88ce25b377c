// Stand-in for Weibo's share SDK (an app on the phone, not rebuilt): request for newer Weibo apps.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;
}
