// Stand-in for Ping++'s payment activity (a billing service, not available): answers at once,
// "fail" unless a test has set answer to "success" or "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
	private static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
	/** Only tests set this: "success" or "cancel"; anything else answers "fail". */
	public static String answer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra(EXTRA_CHARGE);
		String channel = "";
		if (charge != null) {
			try {
				channel = new JSONObject(charge).optString("channel", "");
			} catch (JSONException e) {
				channel = "";
			}
		}
		// The library's activity runs the payment in the channel's app first, but here the charge
		// only supplies the channel echoed in extra_msg.
		Intent data = new Intent();
		if ("success".equals(answer)) {
			data.putExtra("pay_result", "success");
			data.putExtra("error_msg", "");
		} else if ("cancel".equals(answer)) {
			data.putExtra("pay_result", "cancel");
			data.putExtra("error_msg", "user_cancelled");
		} else {
			data.putExtra("pay_result", "fail");
			data.putExtra("error_msg", "no payment app here");
		}
		data.putExtra("extra_msg", channel);
		setResult(RESULT_OK, data);
		finish();
	}
}
