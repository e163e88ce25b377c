/*
 * Exposes methods that JavaScript in a WebView can call, and forwards each one to the
 * WebJsListener as a numeric type code plus a value. The payment and recharge calls use codes 2,
 * 0, 1 and 3, the share calls use 6, 7 and 8, and copy uses 34.
 */
package com.draratra.util;

import android.webkit.JavascriptInterface;

public class WebAppInterface {
	private WebJsListener mListener;

	public WebAppInterface(WebJsListener listener) {
		this.mListener = listener;
	}

	@JavascriptInterface
	public void alipay(String much) {
		// The amount becomes whole hundredths, truncated toward zero: "12.345" gives 1234. A
		// non-numeric string throws NumberFormatException.
		float amount = Float.parseFloat(much);
		mListener.doJs(2, String.valueOf((int) (amount * 100)));
	}

	@JavascriptInterface
	public void wxpay(String much) {
		float amount = Float.parseFloat(much);
		mListener.doJs(0, String.valueOf((int) (amount * 100)));
	}

	@JavascriptInterface
	public void ylpay(String much) {
		float amount = Float.parseFloat(much);
		mListener.doJs(1, String.valueOf((int) (amount * 100)));
	}

	@JavascriptInterface
	public void toCopy(String text) {
		mListener.doJs(34, text);
	}

	@JavascriptInterface
	public void recharge(String much) {
		float amount = Float.parseFloat(much);
		mListener.doJs(3, String.valueOf((int) (amount * 100)));
	}
	@JavascriptInterface
	public void shareToWx(String yaoqingma){
		mListener.doJs(6, yaoqingma);
	}
	@JavascriptInterface
	public void shareToWxFriends(String yaoqingma){
		mListener.doJs(7, yaoqingma);
	}
	@JavascriptInterface
	public void shareToWB(String yaoqingma){
		mListener.doJs(8, yaoqingma);
	}

	public interface WebJsListener {
		void doJs(int type, Object obj);
	}
}
