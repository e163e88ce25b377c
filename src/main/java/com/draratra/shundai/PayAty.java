/*
 * Turns a payment or top-up request into a charge from the server, passes it to the package's
 * WXPayEntryActivity, and reports the outcome back with a result code. onCreate reads the type
 * extra: 17, 18 and 19 post an order payment on the wx, upacp or alipay channel, 20 posts a
 * top-up, and any other value does nothing. The server's response body goes unchanged into the
 * charge extra, with request code 34 for payments and 35 for top-ups. onActivityResult maps the
 * returned pay_result to this activity's own result code before finishing.
 */
package com.draratra.shundai;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.draratra.util.HttpQuest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class PayAty extends Activity {
	
	private static final String PAY_URL = "http://www.service.example/index.php/android/index/sanpay";// 支付地址
	private static final String CHONGZHI_URL = "http://www.service.example/index.php/android/index/sanpays";// 充值地址
	
	public static final int PAY_WX = 17;//微信支付回调
	public static final int PAY_YL = 18;//银联支付回调
	public static final int PAY_ALPAY = 19;//支付宝支付回调
	
	public static final int CHONGZHI = 20;//充值回调
	private String oderNum;
	
	/**
	 * Carries the channel name and integer amount that toPay posts.
	 */
	public class PayEntity {
		
		private int payMuch;
		private String payType;
		
		public PayEntity(String type,int much) {
			payType=type;
			payMuch = much;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		
		// A missing type defaults to 1, which matches no branch.
		int mPayType = getIntent().getIntExtra("type", 1);
		String mMuch = getIntent().getStringExtra("much");
		// The much extra must be a decimal integer string for every type, because it is parsed
		// before the branch; a missing or non-numeric value throws NumberFormatException.
		int mMuchi = Integer.parseInt(mMuch);
		oderNum = getIntent().getStringExtra("oder");
		
		if(mPayType==PAY_WX){
			PayEntity entity = new PayEntity("wx", mMuchi);
			toPay(entity);
		}else if(mPayType==PAY_YL){
			PayEntity entity = new PayEntity("upacp", mMuchi);
			toPay(entity);
		}else if (mPayType==PAY_ALPAY) {
			PayEntity entity = new PayEntity("alipay", mMuchi);
			toPay(entity);
		}else if(mPayType==CHONGZHI){//充值
			Log.e("充值", "是充值了");
			// Top-ups read amount, channel and uid from the extras as strings and send them
			// unparsed.
			Bundle bundle = getIntent().getExtras();
			String much = bundle.getString("much");
			String channel = bundle.getString("channel");
			String uid = bundle.getString("uid");
			toChongzhi(much, channel, uid);
		}
	}
	
	private void toPay(final PayEntity entity) {
		RequestParams param = new RequestParams();
		param.put("channel", entity.payType);
		param.put("amount", entity.payMuch);
		param.put("or_no", oderNum);
		Log.e("支付", "-----开始----channel="+entity.payType + " , amount="+entity.payMuch);
		// The target is held in a shared static field, so it is set immediately before each post.
		HttpQuest.url = PAY_URL;
		HttpQuest.doPost(param, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Any successful response body is forwarded as the charge data. A failure is only
				// logged, so the activity stays open with no result set.
				dopayWx(new String(responseBody));
				Log.e("请求成功", "返回--"+new String(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("请求失败", "返回--");
			}
		});
	}
	
	/**
	 * 充值
	 */
	private void toChongzhi(String money,String channel,String uid) {
		RequestParams params = new RequestParams();
		params.put("channel", channel);
		params.put("amount",money);
		params.put("uid",uid);
		HttpQuest.url = CHONGZHI_URL;
		Log.e("充值", "-----开始----url="+CHONGZHI_URL +"            much="+money);
		HttpQuest.doPost(params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.e("请求成功", "返回--"+new String(responseBody));
				doChongzhi(new String(responseBody));
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("请求失败", "返回---code==="+statusCode+"--"+(responseBody == null ? "" : new String(responseBody)));
			}
		});
	}
	
	private void doChongzhi(String data){
		Intent intent = new Intent();
		String packageName = getPackageName();
		// Both flows start the same component by explicit name, built from this app's package
		// name.
		ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
		startActivityForResult(intent, 35);
	}
	
	/**
	 * 支付
	 * @param data
	 */
	private void dopayWx(String data) {
		Intent intent = new Intent();
		String packageName = getPackageName();
		ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data);
		startActivityForResult(intent, 34);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("支付页面", "返回了"+resultCode+"值="+data.getExtras().getString("pay_result"));
		// A result other than RESULT_OK, for either request code, sets no result here and leaves
		// this activity open.
		if (requestCode==34) {
			if (resultCode == RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				/* 处理返回值
				 * "success" - payment succeed
				 * "fail"    - payment failed
				 * "cancel"  - user canceld
				 * "invalid" - payment plugin not installed
				 */
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				Log.e("支付返回", "result="+result+"errorMsg="+errorMsg+"extraMs="+extraMsg);
				// Payment outcome mapping: "success" returns 17, "cancel" returns 18, and any
				// other value, such as "fail" or "invalid", returns 19. The activity finishes in
				// every case.
				if (result.equals("success")) {
					setResult(PAY_WX);
					finish();
				}else if (result.equals("cancel")) {
					setResult(PAY_YL);
					finish();
				}else {
					setResult(PAY_ALPAY);
					finish();
				}
			}
		}else if (requestCode==35) {
			Log.e("充值返回", "返回");
			if (resultCode == RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				Log.e("充值返回", "result="+result+"errorMsg="+errorMsg+"extraMs="+extraMsg);
				// Top-ups use their own codes: "success" returns 33, "cancel" 34, and anything
				// else 35.
				if (result.equals("success")) {
					setResult(33);
					finish();
				}else if (result.equals("cancel")) {
					setResult(34);
					finish();
				}else {
					setResult(35);
					finish();
				}
			}
		}
		
	}

}
