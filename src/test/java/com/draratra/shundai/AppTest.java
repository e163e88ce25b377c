/*
 * Shared base for the Robolectric tests. Before each test it starts StandInServer, clears
 * PaymentActivity.answer and registers the loging sound with the media shadow. Its static helpers
 * act as the user and the platform would: they build activities, answer started activities through
 * receiveResult, set a GPS fix, click views and run queued main-looper work. Results and server
 * answers often arrive on later looper turns, so tests call idle() or waitFor before asserting.
 */
package com.draratra.shundai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.draratra.server.StandInServer;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the stand-in server and the sound the login screen plays; helpers shared by the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void setUpHost() {
		StandInServer.start();
		// Tests set this static to choose the payment outcome; resetting it keeps one test's
		// answer out of the next.
		PaymentActivity.answer = null;
		// MediaInfo(1000, 0) gives the sound a 1000 ms duration and no preparation delay.
		// LoginTest idles past 1000 ms to reach the end of the sound.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.draratra.shundai/" + R.raw.loging),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Runs the main looper until the condition holds (answers from the server come on other threads). */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Five-second deadline. The condition is checked before any idling, so a condition that
		// already holds returns at once. Otherwise each turn idles the looper and then sleeps 20
		// ms so other threads can post their answers.
		long end = System.currentTimeMillis() + 5000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static MainActivity home() {
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The home screen after LoginAty returned this user (result 17). */
	static MainActivity home(String uid) {
		return login(home(), uid);
	}

	static MainActivity login(MainActivity main, String uid) {
		// Takes the next unread started intent, which after home() is the LoginAty request, and
		// answers it with result 17, the uid and a fixed name. If another start is pending ahead
		// of it, the wrong intent is answered.
		Intent login = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(login, 17, new Intent().putExtra("uid", uid).putExtra("name", "顺带小王"));
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's last GPS fix, which the location stand-in reads. */
	static void fix(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	static AMap map(MainActivity main) {
		return ((MapView) main.findViewById(R.id.main_map)).getMap();
	}

	/** Taps an address card and answers as its search screen does when a place is picked. */
	static void pick(MainActivity main, int card, int code, String title, double lat, double lng) {
		click(main, card);
		// Coordinates go back as strings built by "" + lat, so the receiving screen must parse
		// them.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), code, new Intent()
				.putExtra("neirong", title).putExtra("latitude", "" + lat).putExtra("longitude", "" + lng));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the activity started last. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The assert message is the class that was actually started, so a failure shows which
		// screen opened instead.
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
		return open(screen, intent);
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void answer(Activity from, Activity to) {
		assertTrue(from.isFinishing());
		// The finished screen's own intent stands in for the request, and the code and data it
		// recorded are delivered.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** The URL that a page's WebView loaded last (a POST is not recorded). */
	static String loaded(WebView wv) {
		// getView() yields the platform WebView under the wrapper, and that view's shadow is what
		// records the loads.
		return shadowOf((android.webkit.WebView) wv.getView()).getLastLoadedUrl();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}
}
