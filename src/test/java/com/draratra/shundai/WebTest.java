/*
 * Tests ShowAty, the screen that shows a drawer page in a web view, and the WebAppInterface that
 * pages reach as Android. Payment calls go through PayAty, which gets a charge from StandInServer
 * and starts the payment activity. pay() walks that chain and hands each result back, and
 * PaymentActivity.answer chooses the outcome. The share tests register packages so that both the
 * missing-app path and the installed path run.
 */
package com.draratra.shundai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;

import com.draratra.server.StandInServer;
import com.draratra.util.WebAppInterface;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen and its JavaScript bridge. */
public class WebTest extends AppTest {
	/**
	 * Prefix of the page links these tests feed to the page callbacks.
	 */
	static final String COURIER = "http://www.courier.example/index.php/";

	/** The drawer page that MainActivity opens from this item. */
	static ShowAty page(int item) {
		// Logs in as uid 1, so pages that send pid or uid carry 1.
		MainActivity main = home("1");
		click(main, item);
		return next(main, ShowAty.class);
	}

	static WebView web(ShowAty show) {
		return (WebView) show.findViewById(R.id.main_webview);
	}

	static WebAppInterface android(ShowAty show) {
		// The bridge is fetched from the shadow of the platform WebView, where ShowAty registered
		// it under the name Android.
		return (WebAppInterface) shadowOf((android.webkit.WebView) web(show).getView()).getJavascriptInterface("Android");
	}

	/** Runs PayAty as ShowAty started it, the payment activity with the charge it got, and hands the answers back. */
	static JSONObject pay(ShowAty show, String answer) throws Exception {
		PayAty pay = next(show, PayAty.class);
		// PayAty asks the server for the charge on another thread and starts the payment activity
		// when the charge arrives.
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent charge = shadowOf(pay).getNextStartedActivity();
		assertEquals(".wxapi.WXPayEntryActivity", charge.getComponent().getShortClassName());
		// null makes the payment fail, while success and cancel give those outcomes, as the tests
		// below show.
		PaymentActivity.answer = answer;
		PaymentActivity payment = open(PaymentActivity.class, charge);
		answer(payment, pay);
		answer(pay, show);
		// The charge JSON travels as a string extra; the tests check its channel, amount and order
		// number.
		return new JSONObject(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
	}

	static void install(String pkg, int version) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionCode = version;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// Registers the package with the given version code, so version checks see it as
		// installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void pageShowsTitleLoadsUrlAnswersAlertAndConfirmAndReturns34() {
		ShowAty show = page(R.id.user_info);
		assertEquals("用户信息", text(show, R.id.title_text));
		assertEquals("http://www.delivery.example/index.php/Android/index/userinfo", loaded(web(show)));
		final boolean[] confirmed = { false };
		// Records whether ShowAty's dialog confirmed the JavaScript result.
		JsResult result = new JsResult() {
			public void confirm() {
				confirmed[0] = true;
			}

			public void cancel() {
			}
		};
		web(show).getWebChromeClient().onJsAlert(web(show), loaded(web(show)), "资料已保存", result);
		// An alert is shown as a native dialog that carries the page's message.
		assertEquals("资料已保存", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		web(show).getWebChromeClient().onJsConfirm(web(show), loaded(web(show)), "确定修改？", result);
		// The positive button of the confirm dialog must call confirm on the result.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(confirmed[0]);
		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Leaving by back sets result code 34 for the home screen.
		assertEquals(34, shadowOf(show).getResultCode());

		ShowAty code = page(R.id.left_yaoqingma);
		click(code, R.id.title_more);
		assertEquals(34, shadowOf(code).getResultCode());
		ShowAty home = page(R.id.left_xiaoxi);
		// A link to the home page finishes ShowAty instead of loading.
		web(home).getWebViewClient().shouldOverrideUrlLoading(web(home), COURIER + "Android/index/home");
		assertTrue(home.isFinishing());
	}

	@Test
	public void onlyTheBackKeyLeavesAndBackFromALinkedPageReloadsAGetPage() {
		ShowAty show = page(R.id.user_info);
		String start = loaded(web(show));
		// Keys other than back leave the screen open.
		show.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(show.isFinishing());
		ShadowWebView history = shadowOf((android.webkit.WebView) web(show).getView());
		// The shadow keeps history only as the test pushes it, so entries are added by hand around
		// each load.
		history.pushEntryToHistory(start);
		String link = COURIER + "Android/index/useredit";
		web(show).getWebViewClient().shouldOverrideUrlLoading(web(show), link);
		history.pushEntryToHistory(link);
		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back from the linked page loads the start URL again instead of leaving.
		assertEquals(start, loaded(web(show)));
		web(show).getWebViewClient().shouldOverrideUrlLoading(web(show), link);
		history.pushEntryToHistory(link);
		// title_more also steps back while history remains, rather than leaving the screen.
		click(show, R.id.title_more);
		assertEquals(start, loaded(web(show)));
		assertFalse(show.isFinishing());
	}

	@Test
	public void wxpayNeedsOrderNoFromPageUrlThenPaysInCentsAndShowsFailure() throws Exception {
		StandInServer.orders.put("SD900001", new HashMap<String, String>());
		ShowAty show = page(R.id.left_dingdan);
		android(show).wxpay("12.5");
		// Until a page URL with order_no has finished loading, no order number is known and the
		// payment is refused.
		assertEquals("支付失败，未获取到订单号", ShadowToast.getTextOfLatestToast());
		// The order number is read from the order_no query value of the finished page.
		web(show).getWebViewClient().onPageFinished(web(show), COURIER + "android/index/pay?order_no=SD900001&id=1");
		android(show).wxpay("12.5");
		JSONObject charge = pay(show, null);
		assertEquals("wx", charge.getString("channel"));
		// Amounts go in cents. 12.5 gives 1250; 1.999 gives 199, cut off rather than rounded to
		// 200; 3 gives 300.
		assertEquals(1250, charge.getInt("amount"));
		assertEquals("SD900001", charge.getString("order_no"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipaySuccessLoadsResultPageAndYlpayCancelIsSaid() throws Exception {
		StandInServer.orders.put("SD900002", new HashMap<String, String>());
		ShowAty show = page(R.id.left_dingdan);
		web(show).getWebViewClient().onPageFinished(web(show), COURIER + "android/index/pay?order_no=SD900002");
		android(show).alipay("1.999");
		JSONObject charge = pay(show, "success");
		assertEquals("alipay", charge.getString("channel"));
		assertEquals(199, charge.getInt("amount"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A successful order payment loads the result page.
		assertEquals(COURIER + "android/index/timefly", loaded(web(show)));
		android(show).ylpay("3");
		charge = pay(show, "cancel");
		assertEquals("upacp", charge.getString("channel"));
		assertEquals(300, charge.getInt("amount"));
		assertEquals("支付被取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeOffersAlipayOrWechatAndSuccessReloadsWallet() throws Exception {
		ShowAty show = page(R.id.left_qianbao);
		android(show).recharge("20");
		ShadowAlertDialog choose = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] { "支付宝", "微信支付" }, choose.getItems());
		// Item 1 is the second choice, so the charge uses the wx channel.
		choose.clickOnItem(1);
		JSONObject charge = pay(show, "success");
		assertEquals("wx", charge.getString("channel"));
		assertEquals(2000, charge.getInt("amount"));
		// A recharge charge carries the uid.
		assertEquals("1", charge.getString("uid"));
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		// A successful recharge reloads the wallet page.
		assertEquals(COURIER + "Android/index/usermoney", loaded(web(show)));
	}

	@Test
	public void toCopyPutsInviteCodeOnClipboard() {
		ShowAty show = page(R.id.left_yaoqingma);
		android(show).toCopy("SD8888");
		ClipboardManager clipboard = show.getSystemService(ClipboardManager.class);
		assertEquals("SD8888", clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals("已成功复制邀请码！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsWebPageToInstalledAppsElseToasts() {
		ShowAty show = page(R.id.left_youqing);
		// With neither package installed, each share call only shows a toast.
		android(show).shareToWx("SD8888");
		assertEquals("没有安装微信！", ShadowToast.getTextOfLatestToast());
		android(show).shareToWB("SD8888");
		assertEquals("没有安装新浪微博！", ShadowToast.getTextOfLatestToast());

		// With the lower version code, plain sharing goes through but shareToWxFriends refuses.
		// Raising the version code by one, below, makes it send scene 1.
		install("com.tencent.mm", 0x21020000);
		install("com.sina.weibo", 10351);
		show = page(R.id.left_youqing);
		android(show).shareToWxFriends("SD8888");
		assertEquals("没有安装微信，或微信版本过低！", ShadowToast.getTextOfLatestToast());
		android(show).shareToWx("SD8888");
		Intent wx = shadowOf(show).getNextStartedActivity();
		assertEquals("com.tencent.mm", wx.getPackage());
		assertEquals("顺带好友邀请码：SD8888", wx.getStringExtra("title"));
		// Scene 0 for shareToWx, against scene 1 for shareToWxFriends at the end.
		assertEquals(0, wx.getIntExtra("scene", -1));
		// The share carries a non-empty thumbnail byte array.
		assertTrue(wx.getByteArrayExtra("thumbData").length > 0);
		android(show).shareToWB("SD8888");
		Intent wb = shadowOf(show).getNextStartedActivity();
		assertEquals("com.sina.weibo", wb.getPackage());
		assertEquals("顺带好友邀请码：SD8888", wb.getStringExtra("title"));

		install("com.tencent.mm", 0x21020001);
		show = page(R.id.left_youqing);
		android(show).shareToWxFriends("SD8888");
		assertEquals(1, shadowOf(show).getNextStartedActivity().getIntExtra("scene", -1));
	}
}
