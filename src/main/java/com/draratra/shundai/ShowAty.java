/*
 * Hosts a JavaScript-enabled WebView that opens a page named in the launching Intent, either as a
 * plain load or as a POST with a body, and returns to the caller with result code 34 when the user
 * backs out. The page talks back through the "Android" JavaScript interface, whose doJs callback
 * turns numeric codes into payment screens, a recharge chooser, clipboard copies and WeChat or
 * Weibo shares. The order number that payments need is scraped from each finished page URL into
 * oder. For shares, text is built before getWebpageObj reads it. Payment and recharge outcomes
 * come back through onActivityResult and send the WebView to result pages.
 */
package com.draratra.shundai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draratra.util.Util;
import com.draratra.util.WebAppInterface;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

/**
 * Implements WebJsListener so the WebAppInterface registered in initWebView can call doJs with a
 * type code and a payload.
 */
public class ShowAty extends Activity implements View.OnClickListener,
		WebAppInterface.WebJsListener {

	/**
	 * 打开时携带的数据 建议以后用bundle传值
	 */
	private String data;
	/**
	 * uid
	 */
	private String uid;
	/**
	 * 需要打开网页的地址
	 */

	private String url;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * wvShow
	 */
	private WebView wv;
	/**
	 * titleTv widget
	 */
	private TextView titleTv;
	/**
	 * result返回的数据
	 */
	private String result;
	/**
	 * Title-bar image reused as a back button; its clicks run the same back logic as the hardware
	 * back key.
	 */
	private ImageView more;
	/**
	 * Order number for payments. It starts as the "oder" extra and is overwritten by any order_no
	 * query value in a finished page URL; doJs refuses to start a payment while it is null.
	 */
	private String oder;
	/**
	 * 分享至微信使用
	 */
	private IWXAPI iwxapi;

	/**
	 * Share title, made of the invite prefix plus the string from the page; doJs sets it before
	 * getWebpageObj reads it, so that order must be kept.
	 */
	private String text;
	/**
	 * 新浪微博分享使用
	 */
	private IWeiboShareAPI mWeiboShareAPI;
	/**
	 * 常量
	 */
	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

	public static final String REDIRECT_URL = "http://www.sina.com";
	int supportApiLevel;
	/**
	 * Read once in regToWb, so installing Weibo while this screen is open is not noticed until the
	 * activity is created again.
	 */
	boolean isInstalledWeibo;
	/**
	 * 是否使用POST方式加载，默认不是，如不是，则不调用
	 */
	public LoadType mType = LoadType.NONE;
	/**
	 * 注册到微信需要的APPID
	 */
	private static final String WXAPP_ID = "YOUR_WX_APP_ID";
	/**
	 * 支持分享到朋友圈的微信最低版本
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	/**
	 * API level reported by the Weibo app, read again on every Weibo share.
	 */
	private int supportApi;
	/**
	 * Support level reported by the WeChat app at creation; doJs treats 0 as not installed and
	 * compares it with TIMELINE_SUPPORTED_VERSION for timeline shares.
	 */
	int wxSdkVersion;

	/**
	 * Holds only the starting URL, added in getData, so the back logic's check of its last entry
	 * compares against that URL.
	 */
	private ArrayList<String> loadhistoryUrl = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picks one of two layouts from MainActivity.getSystemVar(), using activity_show when it
		// returns 19 or more.
		if (MainActivity.getSystemVar() >= 19)
			setContentView(R.layout.activity_show);
		else
			setContentView(R.layout.activity_show_sdk19below);
		// getData must run before setData because it fills url, title, mType and data; initView
		// must also come first because setData needs wv and titleTv.
		getData();
		regToWx();
		regToWb();
		initView();
		setData();
	}

	/**
	 * Creates the Weibo share API with APP_KEY, registers it and caches whether the Weibo app is
	 * installed.
	 */
	private void regToWb() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
		mWeiboShareAPI.registerApp();
		isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();

	}

	/**
	 * Creates and registers the WeChat API with WXAPP_ID, then stores the app's supported level in
	 * wxSdkVersion.
	 */
	private void regToWx() {

		iwxapi = WXAPIFactory.createWXAPI(this, WXAPP_ID, true);
		iwxapi.registerApp(WXAPP_ID);
		wxSdkVersion = iwxapi.getWXAppSupportAPI();

	}

	private void getData() {
		Bundle bundle = getIntent().getExtras();
		// With no extras the fields stay null, mType stays NONE and loadhistoryUrl stays empty.
		if (bundle != null) {
			uid = bundle.getString("uid");
			title = bundle.getString("title");
			url = bundle.getString("url");
			// Only type 1 switches to POST and reads the body; any other or missing type (getInt
			// gives 0) keeps the plain load.
			if (bundle.getInt("type") == 1) {
				mType = LoadType.POST;
				data = bundle.getString("data");
			}
			oder = bundle.getString("oder");
			Log.e("---TYPE-----", mType.toString());
			loadhistoryUrl.add(url);
		}
	}

	private void initView() {
		more = (ImageView) findViewById(R.id.title_more);
		more.setImageResource(R.drawable.back);
		titleTv = (TextView) findViewById(R.id.title_text);
		wv = (WebView) findViewById(R.id.main_webview);
		more.setOnClickListener(this);
		initWebView();
	}

	/**
	 * Enables JavaScript, exposes WebAppInterface to pages under the name "Android", and installs
	 * the navigation and dialog handlers.
	 */
	private void initWebView() {
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		wv.requestFocusFromTouch();
		wv.addJavascriptInterface(new WebAppInterface(this), "Android");
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String wvUrl) {
				// Every link loads in this same WebView, and returning true keeps the WebView from
				// handling it again; the load starts before the home check.
				view.loadUrl(wvUrl);
				Log.e("加载", "url=" + wvUrl);
				// Either spelling of the home page closes this screen instead of showing it here.
				if (wvUrl.equals(HOME) || wvUrl.equals(HOME_OR)) {
					finish();
				}
				// Only logs whether a cookie exists for the new URL.
				getCookie(wvUrl);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 从地址中取出订单号
				String pre = "order_no=";
				// For "...?order_no=123&x=1", i points at "order_no=", ii finds the "&" after the
				// value and oder becomes "123"; with no "&" after it the rest of the URL is taken,
				// and pages without order_no leave oder unchanged.
				int i = url.indexOf(pre);
				int ii = url.indexOf("&", pre.length() + i);
				if (i != -1) {
					if (ii != -1)
						oder = url.substring(pre.length() + i, ii);
					else
						oder = url.substring(pre.length() + i);
				}
			}

		});
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowAty.this);
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.create().show();
				// 使用JsResult对象能使alert窗口弹出不被阻塞
				result.cancel();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ShowAty.this);
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								result.cancel();
							}
						});
				AlertDialog am = builder.create();
				// Not cancelable, so the page's confirm is always answered by one of the two
				// buttons.
				am.setCancelable(false);
				am.show();
				return true;
			}
		});
	}

	/**
	 * Sets the title and loads url, or for POST sends data as bytes in the platform default
	 * charset; the back logic also calls it to reload the start page.
	 */
	private void setData() {
		titleTv.setText(title);
		if (mType == LoadType.NONE) {
			wv.loadUrl(url);
		} else if (mType == LoadType.POST) {
			Log.e("-----------------加载--", "" + url + "-------" + data);
			wv.postUrl(url, data.getBytes());
		}

	}

	private void getCookie(String url) {
		CookieManager cm = CookieManager.getInstance();
		String cookie = cm.getCookie(url);
		Log.e("加载====cookie====", cookie == null ? "none" : "set");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// With history, a current URL that contains the start URL returns result under the "data"
		// extra with code 34 and finishes. Otherwise a non-empty loadhistoryUrl makes it reload
		// the start page instead of stepping back one page.
		if (wv.canGoBack()) {
			if (wv.getUrl().contains(url)) {
				Log.e("wv.getUrl()", "------" + wv.getUrl());
				System.out.println("else");
				Intent data = new Intent();
				data.putExtra("data", result);
				this.setResult(34, data);
				finish();
			} else if (loadhistoryUrl.size() > 0
					&& loadhistoryUrl.get(loadhistoryUrl.size() - 1)
							.contains(url)) {
				Log.e("onKeyDown",
						"------"
								+ loadhistoryUrl.get(loadhistoryUrl.size() - 1)
										.contains(url));
				setData();
			}

		} else {
			// With no history the screen closes at once, returning result under the "data" extra
			// with code 34.
			Intent data = new Intent();
			data.putExtra("data", result);
			this.setResult(34, data);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_more:
			// Same back logic as onKeyDown, run for the title-bar button.
			if (wv.canGoBack()) {
				if (wv.getUrl().contains(url)) {
					Log.e("wv.getUrl()", "------" + wv.getUrl() + "---" + url);
					System.out.println("else");
					Intent data = new Intent();
					data.putExtra("data", result);
					this.setResult(34, data);
					finish();
				} else if (loadhistoryUrl.size() > 0
						&& loadhistoryUrl.get(loadhistoryUrl.size() - 1)
								.contains(url)) {
					Log.e("onKeyDown",
							"------"
									+ loadhistoryUrl.get(
											loadhistoryUrl.size() - 1).contains(
											url));
					setData();
				}

			} else {
				Intent data = new Intent();
				data.putExtra("data", result);
				this.setResult(34, data);
				finish();
			}
			break;
		}
	}

	@Override
	public void doJs(int type, Object data) {
		// Codes 0, 1 and 2 start PayAty for WeChat, UnionPay and Alipay with the amount and order
		// number under request code 17. Code 3 opens the recharge chooser, 34 copies text, and 6,
		// 7 and 8 share. Every handled code expects a String payload, and unknown codes do
		// nothing.
		if (type == 0) {
			// 微信支付
			Log.e("支付", "微信");
			Intent intent = new Intent(this, PayAty.class);
			Log.e("支付", "........");
			intent.putExtra("type", PayAty.PAY_WX);
			String much = (String) data;
			intent.putExtra("much", much);
			Log.e("支付", "........");
			// No PayAty is started without an order number, so a page URL must carry order_no, or
			// the launcher must pass "oder", before paying.
			if (oder == null) {
				Toast.makeText(this, "支付失败，未获取到订单号", Toast.LENGTH_SHORT).show();
			} else {
				intent.putExtra("oder", oder);
				Log.e("支付", "........");
				startActivityForResult(intent, 17);
			}

		} else if (type == 1) {
			// 银联支付
			Log.e("支付", "银联");
			Intent intent1 = new Intent(this, PayAty.class);
			intent1.putExtra("type", PayAty.PAY_YL);
			String much = (String) data;
			intent1.putExtra("much", much);
			if (oder == null) {
				Toast.makeText(this, "支付失败，未获取到订单号", Toast.LENGTH_SHORT).show();
			} else {
				intent1.putExtra("oder", oder);
				startActivityForResult(intent1, 17);
			}
		} else if (type == 2) {
			// 支付宝支付
			Log.e("支付", "支付宝");
			Intent intent2 = new Intent(this, PayAty.class);
			intent2.putExtra("type", PayAty.PAY_ALPAY);
			String much = (String) data;
			intent2.putExtra("much", much);
			if (oder == null) {
				Toast.makeText(this, "支付失败，未获取到订单号", Toast.LENGTH_SHORT).show();
			} else {
				intent2.putExtra("oder", oder);
				startActivityForResult(intent2, 17);
			}
		} else if (type == 3) {
			// 充值
			Log.e("接口回调", "充值");
			String much = (String) data;
			showChongZhiDialog(much);
		} else if (type == 34) {
			// 复制邀请码
			String text = (String) data;
			Log.e("复制回调", "复制内容=" + text);
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData cd = ClipData.newPlainText("simple", text);
			cm.setPrimaryClip(cd);
			Toast.makeText(this, "已成功复制邀请码！", Toast.LENGTH_SHORT).show();
		} else if (type == 6) {
			// 分享给微信好友
			if (wxSdkVersion == 0) {
				Toast.makeText(this, "没有安装微信！", Toast.LENGTH_LONG).show();
			} else {
				String str = (String) data;
				// The title becomes the invite prefix followed by the page's string, such as an
				// invite code.
				text = strmiaosu + str;
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = Download;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = text;
				msg.description = ad;
				Bitmap thumb = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				msg.thumbData = Util.bmpToByteArray(thumb, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// Transaction id is "webpage" followed by the current time in milliseconds, from
				// buildTransaction.
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				iwxapi.sendReq(req);
			}

		} else if (type == 7) {
			// 分享到微信朋友圈
			if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
				String s = (String) data;
				text = strmiaosu + s;
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = Download;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = text;
				msg.description = ad;
				Bitmap thumb = BitmapFactory.decodeResource(getResources(),
						R.drawable.logo);
				msg.thumbData = Util.bmpToByteArray(thumb, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				iwxapi.sendReq(req);
			} else {
				Toast.makeText(this, "没有安装微信，或微信版本过低！", Toast.LENGTH_LONG).show();
			}

		} else if (type == 8) {
			// 分享到新浪微博
			if (isInstalledWeibo) {
				String s = (String) data;
				// Set here because getWebpageObj reads text to title the shared webpage.
				text = strmiaosu + s;
				supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
				// Apps reporting 10351 or higher get a multi-message request; lower levels get the
				// single-message request carrying the same webpage object.
				if (supportApi >= 10351) {
					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
					weiboMessage.mediaObject = getWebpageObj();
					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					request.transaction = String
							.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMessage;
					mWeiboShareAPI.sendRequest(this, request);
				} else {
					WeiboMessage weiboMessage = new WeiboMessage();
					weiboMessage.mediaObject = getWebpageObj();
					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					request.transaction = String
							.valueOf(System.currentTimeMillis());
					request.message = weiboMessage;
					mWeiboShareAPI.sendRequest(this, request);
				}
			} else {
				Toast.makeText(this, "没有安装新浪微博！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns type plus the current millisecond time, or just the time for a null type, so ids
	 * from calls in different milliseconds differ.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Lists two payment channels; the chosen index maps to a channel string, "alipay" or "wx", and
	 * PayAty starts in CHONGZHI mode with the amount and uid under request code 18.
	 */
	private void showChongZhiDialog(final String much) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择支付方式");
		String[] str = new String[] { "支付宝", "微信支付" };
		builder.setItems(str, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:// 支付宝支付
					Intent intent = new Intent(ShowAty.this, PayAty.class);
					intent.putExtra("type", PayAty.CHONGZHI);
					Bundle bundle = new Bundle();
					bundle.putString("much", much);
					bundle.putString("channel", "alipay");
					bundle.putString("uid", uid);
					intent.putExtras(bundle);
					startActivityForResult(intent, 18);
					break;
				case 1:// 微信支付
					Intent intent2 = new Intent(ShowAty.this, PayAty.class);
					intent2.putExtra("type", PayAty.CHONGZHI);
					Bundle bundle2 = new Bundle();
					bundle2.putString("much", much);
					bundle2.putString("channel", "wx");
					bundle2.putString("uid", uid);
					intent2.putExtras(bundle2);
					startActivityForResult(intent2, 18);
					break;
				case 2:// 银联支付
					Intent intent3 = new Intent(ShowAty.this, PayAty.class);
					intent3.putExtra("type", PayAty.CHONGZHI);
					Bundle bundle3 = new Bundle();
					bundle3.putString("much", much);
					bundle3.putString("channel", "upacp");
					bundle3.putString("uid", uid);
					intent3.putExtras(bundle3);
					startActivityForResult(intent3, 18);
					break;
				default:
					break;
				}
			}
		});

		// Besides choosing a channel, this button is the only way out, since outside touches are
		// disabled below.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		AlertDialog dialog = builder.create();
		// 设置点击其他地方时不能取消Dialog
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("Activity返回", "返回了" + resultCode);
		// Request 17 is a payment and 18 a recharge; result codes not listed give no feedback.
		if (requestCode == 17) {
			// 支付结果
			if (resultCode == 17) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// A successful payment sends the WebView to the result page.
				wv.loadUrl(RESULT_URL);
			} else if (resultCode == 18) {
				Toast.makeText(this, "支付被取消", Toast.LENGTH_SHORT).show();
			} else if (resultCode == 19) {
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 18) {
			// 充值结果
			if (resultCode == 33) {
				// After a successful recharge the wallet page is loaded and then posted to with
				// pid set to uid, so the POST replaces the plain load.
				wv.loadUrl(QIANBAO);
				String reqData = "pid=" + uid;
				wv.postUrl(QIANBAO, reqData.getBytes());
				Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
			} else if (resultCode == 34) {
				Toast.makeText(this, "充值已取消", Toast.LENGTH_SHORT).show();
			} else if (resultCode == 35) {
				Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 创建多媒体（网页）消息对象
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID gives each shared webpage object its own identifier.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = text;
		mediaObject.description = ad;

		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		mediaObject.setThumbImage(bitmap);
		// The share opens the download page, as the WeChat shares do.
		mediaObject.actionUrl = Download;
		mediaObject.defaultText = "配送服务专家";
		return mediaObject;
	}

	/**
	 * Fixed description used for every WeChat and Weibo share.
	 */
	private static final String ad = "我的前任和骑天大圣竟然也在用，我的腿就是你的腿，找跑腿我就用顺带，简直生活神器！";
	private static final String Download = "http://app.courier.example";
	private static final String strmiaosu = "顺带好友邀请码：";
	/**
	 * Wallet page shown after a successful recharge.
	 */
	private static final String QIANBAO = "http://www.courier.example/index.php/Android/index/usermoney";
	/**
	 * Page shown after a successful payment.
	 */
	private static final String RESULT_URL = "http://www.courier.example/index.php/android/index/timefly";
	/**
	 * Two spellings of the home page; navigating to either one closes this screen.
	 */
	private static final String HOME = "http://www.courier.example/index.php/Android/index/home";
	private static final String HOME_OR = "http://www.courier.example/index.php/android/index/home.html";

	/**
	 * Selects between a plain load (NONE) and a POST of data in setData.
	 */
	public enum LoadType {
		NONE, POST;
	}

}
