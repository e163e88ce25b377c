/*
 * Checks the first screen of the app and the music service. MainActivity builds its map, drawer
 * and order card and asks for login straight away. PlayMusic plays the loging sound and releases
 * its player when destroyed.
 */
package com.draratra.shundai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.widget.DrawerLayout;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Starting the app, as the README's start command does, and the music service. */
public class StartTest extends AppTest {

	@Test
	public void homeShowsMapDrawerAndCardThenAsksForLogin() {
		MainActivity main = home();
		assertTrue(main.findViewById(R.id.main_map) instanceof MapView);
		assertTrue(main.findViewById(R.id.main_dl) instanceof DrawerLayout);
		assertTrue(main.findViewById(R.id.card_root).isShown());
		// The start-for-result record keeps the request code, which getNextStartedActivity does
		// not.
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginAty.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(200, login.requestCode);
		// Prints a one-line summary of the home screen's texts to the test log; it asserts
		// nothing.
		System.out.println("Home: " + text(main, R.id.title_text) + " | " + text(main, R.id.card_add) + " | "
				+ text(main, R.id.card_add_end) + " | " + text(main, R.id.fabiao) + "; asked for " + login.intent.getComponent());
	}

	@Test
	public void playMusicServicePlaysLoginSound() {
		// startCommand(0, 1) delivers a start with no flags and start id 1.
		ServiceController<PlayMusic> started = Robolectric.buildService(PlayMusic.class).create().startCommand(0, 1);
		// The private field name must match the service's, because it is read by reflection.
		MediaPlayer mp = ReflectionHelpers.getField(started.get(), "mediaPlayer");
		assertTrue(mp.isPlaying());
		assertEquals(DataSource.toDataSource("android.resource://com.draratra.shundai/" + R.raw.loging),
				shadowOf(mp).getDataSource());
		started.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
	}
}
