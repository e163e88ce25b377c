/*
 * Sends GET and POST requests through one shared AsyncHttpClient to the address in the static url
 * field, passing results to the caller's response handler.
 */
package com.draratra.util;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpQuest {
	private static AsyncHttpClient client = new AsyncHttpClient(); // 实例话对象
	/**
	 * Read at call time, so each request goes to whatever address any caller assigned last; set it
	 * just before each call.
	 */
	public static String url;

	public static void doGet(ResponseHandlerInterface responseHandler) {
		Log.e("---------正在请求-", url);
		client.get(url, null, responseHandler);
	}
	public static void doGet(RequestParams params,ResponseHandlerInterface responseHandler){
		client.get(url, params,responseHandler);
	}
	
	public static void doPost(RequestParams params,ResponseHandlerInterface responseHandler){
		 client.post(url, params, responseHandler);
	}
}
