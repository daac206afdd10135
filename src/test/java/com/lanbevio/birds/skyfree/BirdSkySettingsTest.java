/*
 * Robolectric tests of the BirdSkySettings preference screen: a tap must reach a running BirdSky
 * wallpaper, store rows must open market: addresses, a device with no store must leave the screen
 * open, and each ad shown is counted through InterstitialAd's log tag.
 */
package com.lanbevio.birds.skyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirdSkySettingsTest {
	final BirdSkySettings screen = Robolectric.buildActivity(BirdSkySettings.class).setup().get();

	/**
	 * Clicks each row whose Preference key equals key, then idles the main looper for 0 ms so work
	 * the click posted there runs before the test asserts.
	 */
	void tap(String key) {
		ListView list = screen.getListView();
		for (int position = 0; position < list.getCount(); position++) {
			if (key.equals(((Preference) list.getItemAtPosition(position)).getKey())) {
				shadowOf(list).performItemClick(position);
			}
		}
		WallpaperHost.idle(0);
	}

	@Test
	public void aChoiceOnTheScreenReachesTheRunningWallpaper() {
		WallpaperHost host = new WallpaperHost();
		host.start();
		// Starting drew 2 frames and the 70 ms idle draws one more, so 3; slot 1 is then bare sky
		// while slot 2 keeps SET2.
		tap("bird3");
		WallpaperHost.idle(70);
		assertEquals(3, host.frames);
		assertEquals(BirdSkyTest.SKY, host.slot(1));
		assertEquals(BirdSkyTest.SET2, host.slot(2));
	}

	@Test
	public void storeLinksOpenTheirMarketAddresses() {
		String[][] links = { { "more", "market://search?q=pub:Sample Studio" },
				{ "rate", "market://details?id=com.lanbevio.birds.skyfree" },
				{ "full", "market://details?id=com.lanbevio.birds.sky" } };
		for (String[] link : links) {
			tap(link[0]);
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link[1], started.getDataString());
		}
	}

	@Test
	public void storeLinksWithNoAppStoreLeaveTheScreenOpen() {
		// With checkActivities(true), startActivity throws ActivityNotFoundException when no
		// activity resolves the intent, so this passes only if no tap lets it escape and the
		// screen stays open.
		shadowOf(screen.getApplication()).checkActivities(true);
		for (String key : new String[] { "more", "rate", "full" }) {
			tap(key);
		}
		assertFalse(screen.isFinishing());
	}

	@Test
	public void openingTheScreenAndTappingABirdColourListShowAnAd() {
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		tap("bird1select");
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
