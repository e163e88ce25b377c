/*
 * Shows a login web page after an intro sound, then reads the user id from the site's cookies once
 * the site has set it. After every finished page load it checks the cookie for a uid. When it
 * finds one, it fetches the user's nickname, hands uid and nickname back to the starting activity
 * with result code 17, and closes. Until then the page stays on screen with the title bar shown.
 * Pressing back notifies the static LoginListener with type 0.
 */
package com.draratra.shundai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratra.util.HttpQuest;
import com.draratra.util.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAty extends Activity {

	private static final String LOGIN_URL = "http://www.service.example/index.php/Android/index/home";
	private static final String UINFO_URL = "http://www.service.example/index.php/Inter/inter/andr_get_userinfo";//获取用户信息
	private WebView wv;
	private String uid;
	private boolean isLogin = false;
	/**
	 * Static, so it is shared by every instance, and the listener set last is the one notified.
	 */
	public static LoginListener mListener;
	private ImageView tiao,blank;
	private TextView title;
	private ImageView more;
	private MediaPlayer mp;
	private RelativeLayout titleMain;

	private static final String test="http://192.168.1.105/MyWeb/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(MainActivity.getSystemVar()>=19)
			setContentView(R.layout.activity_login);
		else
			setContentView(R.layout.activity_login_sdk19below);
		NetworkUtil.checkNetworkState(this);
		playMusic();
		wv = (WebView) findViewById(R.id.main_webview);
		more = (ImageView) findViewById(R.id.title_more);
		more.setVisibility(View.INVISIBLE);
		title = (TextView) findViewById(R.id.title_text);
		blank = (ImageView) findViewById(R.id.login_blank);
		titleMain = (RelativeLayout) findViewById(R.id.title_main);
		titleMain.setVisibility(View.GONE);
		
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		wv.requestFocusFromTouch();
		wv.setWebViewClient(new WebViewClient() {
			// Keeps every link inside this view instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.e("-------", url);
				getCookie(url);
			}
		});
		wv.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						LoginAty.this);
				builder.setTitle("提示");
				builder.setMessage(message);

				builder.create().show();
				// Cancelling the JS result lets the page's alert call return at once, while the
				// native dialog stays on screen.
				result.cancel();
				return true;
			}

		});

		tiao = (ImageView) findViewById(R.id.tiao);
		tiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login page loads either here, on tap, or when the sound ends; stopping
				// playback means the completion listener will not load it a second time.
				wv.loadUrl(LOGIN_URL);
				mp.stop();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
	}

	public static void setListener(LoginListener listener) {
		mListener = listener;
	}
	
	private void getCookie(String url) {
		CookieManager manager = CookieManager.getInstance();
		String cookie = manager.getCookie(url);
		// 从Cookie中读取uid
		int uidIndex = cookie == null ? -1 : cookie.indexOf("uid=");
		if (uidIndex != -1) {
			int fenhao = cookie.indexOf(";",uidIndex);
			if (fenhao!=-1) {
				uid = cookie.substring(uidIndex + 4,fenhao);
			}else {
				uid = cookie.substring(uidIndex + 4);
			}
			Log.e("登录COOKIE", "uid==" + uid);
			// The request target is held in a shared static field, so it is assigned right before
			// the call.
			HttpQuest.url = UINFO_URL+"?uid="+uid;
			HttpQuest.doGet(new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					Log.e("-----------", "请求成功" + response.toString());
					try {
						// The flag value itself is not used. A missing or non-integer flag throws,
						// and the screen then stays open without returning a result.
						response.getInt("flag");
						String name = response.getString("nickname");
						Log.e("用户信息----", name);
						Intent intent = new Intent();
						intent.putExtra("uid", uid);
						intent.putExtra("name", name);
						setResult(17, intent);
						LoginAty.this.finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}else {
			// No uid yet: show the title bar and hide the blank overlay and the tiao image so the
			// page is usable.
			titleMain.setVisibility(View.VISIBLE);
			blank.setVisibility(View.GONE);
			tiao.setVisibility(View.GONE);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event != null) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (mListener != null)
					mListener.doLogin(0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void playMusic() {
		// 播放多媒体音乐
		mp = MediaPlayer.create(getApplicationContext(), R.raw.loging);
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				wv.loadUrl(LOGIN_URL);
			}
		});
	}

	public interface LoginListener {

		void doLogin(int type);
	}

}
