/*
 * Robolectric tests of the BirdSky wallpaper run through WallpaperHost, which draws each frame
 * into a bitmap and counts every lockCanvas call as a frame. They check the manifest entry the
 * picker reads, frame timing, stopping, and how the "settings" preferences choose shown slots,
 * sprite sets and speeds, by reading pixels inside slots or searching for the placeholder art's
 * colours.
 */
package com.lanbevio.birds.skyfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirdSkyTest {
	// The placeholder art's colours.
	static final int SKY = 0xFF87CEEB, BRANCH = 0xFF6B3E1E, LEAF = 0xFF2E8B22, CLOUD = 0xFFFFFFFF;
	static final int SET1 = 0xFFD62828, SET2 = 0xFFF4C20D, SET3 = 0xFF7B2CBF, SET4 = 0xFF202020;

	final WallpaperHost host = new WallpaperHost();

	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings",
				Context.MODE_PRIVATE);
	}

	@Test
	public void thePickerFindsTheWallpaperAndItsSettingsScreen() throws Exception {
		// The WallpaperInfo constructor parses the wallpaper meta-data that GET_META_DATA loads
		// and throws if it is missing or malformed.
		Context app = RuntimeEnvironment.getApplication();
		ResolveInfo found = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		assertEquals(android.Manifest.permission.BIND_WALLPAPER, found.serviceInfo.permission);
		WallpaperInfo wallpaper = new WallpaperInfo(app, found);
		assertEquals(BirdSky.class.getName(), wallpaper.getServiceName());
		assertEquals(BirdSkySettings.class.getName(), wallpaper.getSettingsActivity());
	}

	@Test
	public void drawsTheSceneEveryAnimationspeedMillis() {
		host.start();
		// One frame when the surface changes and one when the wallpaper becomes visible.
		assertEquals(2, host.frames);
		assertTrue(host.shows(SKY) && host.shows(BRANCH) && host.shows(CLOUD));
		assertEquals(SET1, host.slot(1));
		assertEquals(SET2, host.slot(2));
		assertEquals(SET3, host.slot(3));
		assertEquals(SET4, host.slot(4));

		// Each idle(70) draws one frame, so 2 + 10 = 12, and birdselect1 passes through all six
		// sprites bird41 to bird46 within ten frames.
		Set<Integer> sprites = new HashSet<Integer>();
		for (int frame = 0; frame < 10; frame++) {
			WallpaperHost.idle(70);
			sprites.add(host.engine.birdselect1);
		}
		assertEquals(12, host.frames);
		assertEquals(Set.of(R.drawable.bird41, R.drawable.bird42, R.drawable.bird43,
				R.drawable.bird44, R.drawable.bird45, R.drawable.bird46), sprites);
		assertTrue(host.shows(LEAF));
	}

	@Test
	public void stopsWhenHiddenWhenItsSurfaceIsDestroyedAndWhenDestroyed() {
		// Each host stops a different way after its two start frames, and a second of idling adds
		// no frame to any.
		WallpaperHost hidden = new WallpaperHost(), noSurface = new WallpaperHost();
		hidden.start().onVisibilityChanged(false);
		noSurface.start().onSurfaceDestroyed(noSurface.holder);
		host.start().onDestroy();
		WallpaperHost.idle(1000);
		assertEquals(2, hidden.frames);
		assertEquals(2, noSurface.frames);
		assertEquals(2, host.frames);
	}

	@Test
	public void birdCheckboxesHideSlotsAndColourListsPickSpriteSets() {
		// Keys map to slots out of order: bird3select "2" gives slot 1 SET2, bird7 off leaves slot
		// 2 bare sky, bird1select "1" gives slot 3 SET1, and bird5 off leaves slot 4 bare sky.
		settings().edit().putString("bird3select", "2").putBoolean("bird7", false)
				.putString("bird1select", "1").putBoolean("bird5", false).commit();
		host.start();
		assertEquals(SET2, host.slot(1));
		assertEquals(SKY, host.slot(2));
		assertEquals(SET1, host.slot(3));
		assertEquals(SKY, host.slot(4));
	}

	@Test
	public void speedListsSetFrameCloudAndLeafSpeeds() {
		settings().edit().putString("runner", "1").putString("clouds", "3").putString("leafs", "3")
				.commit();
		BirdSky.Engine engine = host.start();
		int cloud = engine.cldlt;
		float leaf = engine.leaf3h;
		// Runner "1" gives 10 frames a second after the 2 start frames; clouds "3" moves cldlt 6 a
		// frame and leafs "3" moves leaf3h 7, so 60 and 70, and delta 0 makes the float check
		// exact.
		WallpaperHost.idle(1000);
		assertEquals(12, host.frames);
		assertEquals(cloud + 10 * 6, engine.cldlt);
		assertEquals(leaf + 10 * 7, engine.leaf3h, 0);

		// The running engine takes up the changed runner value: "4" gives at least 45 frames in
		// the next second.
		settings().edit().putString("runner", "4").commit();
		WallpaperHost.idle(1000);
		assertTrue(host.frames - 12 >= 45);
	}
}
