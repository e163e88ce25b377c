/*
 * Tests LoginAty as MainActivity starts it. It covers how the screen loads the login page, how a
 * uid cookie becomes result 17 for the home screen, how the back key closes the app, and that the
 * player is released when the screen goes away.
 */
package com.draratra.shundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The login screen, its sound and what it hands back to the home screen. */
public class LoginTest extends AppTest {
	static final String LOGIN_URL = "http://www.service.example/index.php/Android/index/home";

	@Test
	public void uidCookieFetchesNicknameAndHomeShowsIt() throws Exception {
		MainActivity main = home();
		LoginAty login = next(main, LoginAty.class);
		WebView wv = (WebView) login.findViewById(R.id.main_webview);
		// Tapping tiao loads the login page at once, without waiting for the sound to end.
		click(login, R.id.tiao);
		assertEquals(LOGIN_URL, loaded(wv));
		CookieManager.getInstance().setCookie(LOGIN_URL, "uid=1");
		// The page-finished callback reads the uid cookie. With one set, LoginAty fetches the name
		// from the server and then finishes.
		wv.getWebViewClient().onPageFinished(wv, LOGIN_URL);
		waitFor(() -> login.isFinishing());
		assertEquals(17, shadowOf(login).getResultCode());
		assertEquals("1", shadowOf(login).getResultIntent().getStringExtra("uid"));
		answer(login, main);
		// The fetched name shows in the drawer header once the result has been handed back.
		assertEquals("顺带小王", text(main, R.id.left_name));
		assertTrue(ShadowLog.getLogsForTag("UmengUpdateAgent").get(0).msg.contains("current"));
	}

	@Test
	public void pageWithoutUidShowsTitleBarAndHidesSplash() {
		LoginAty login = next(home(), LoginAty.class);
		WebView wv = (WebView) login.findViewById(R.id.main_webview);
		// Without a uid cookie the page stays open: the title bar shows, and the splash and tiao
		// views are hidden.
		wv.getWebViewClient().onPageFinished(wv, LOGIN_URL);
		assertEquals(View.VISIBLE, login.findViewById(R.id.title_main).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.login_blank).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.tiao).getVisibility());
	}

	@Test
	public void endOfMusicLoadsLoginPageAndBackClosesApp() {
		MainActivity main = home();
		LoginAty login = next(main, LoginAty.class);
		// 1100 ms passes the 1000 ms duration registered in AppTest, so the sound's completion
		// loads the page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(LOGIN_URL, loaded((WebView) login.findViewById(R.id.main_webview)));
		// Back on the login screen also finishes the home screen, which closes the app.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void leavingTheLoginScreenReleasesItsPlayer() {
		ActivityController<LoginAty> login = Robolectric.buildActivity(LoginAty.class).setup();
		// Reads the private field mp by reflection, so renaming that field breaks this test.
		MediaPlayer mp = ReflectionHelpers.getField(login.get(), "mp");
		login.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
	}
}
