package com.lanbevio.birds.skyfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the wallpaper host's part, with Robolectric as Android: binds BirdSky, takes its Engine,
 * gives the engine's holder a Surface that draws into a Bitmap and makes the wallpaper visible.
 * As the start example (mvn -B test -Dtest=WallpaperHost) it runs the wallpaper for a few seconds,
 * opens the settings screen as the picker's settings button would, and writes both to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {
	static final int WIDTH = 360, HEIGHT = 640;
	final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	int frames;
	BirdSky.Engine engine;
	BaseSurfaceHolder holder;

	BirdSky.Engine start() {
		BirdSky service = Robolectric.buildService(BirdSky.class).create().get();
		engine = (BirdSky.Engine) service.onCreateEngine();
		holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
		holder.mSurface = new Surface() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				frames++;
				return new Canvas(frame);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
			}
		};
		// What the framework's updateSurface sets once the surface is there.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** The colour inside a bird slot (1 to 4) as the last frame drew it. */
	int slot(int n) {
		float[] x = { engine.birds1, engine.birds2, engine.birds3, engine.birds4 };
		float[] y = { engine.birdh1, engine.birdh2, engine.birdh3, engine.birdh4 };
		return frame.getPixel((int) x[n - 1] + 30, (int) y[n - 1] + 15);
	}

	boolean shows(int colour) {
		int[] pixels = new int[WIDTH * HEIGHT];
		frame.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
		for (int pixel : pixels) {
			if (pixel == colour) {
				return true;
			}
		}
		return false;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void save(Bitmap bitmap, String name) throws IOException {
		try (FileOutputStream out = new FileOutputStream("target/" + name)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void run() throws IOException {
		start();
		idle(3000);
		save(frame, "wallpaper.png");
		System.out.println(frames + " frames drawn in 3 s; the last one is target/wallpaper.png");

		View screen = Robolectric.buildActivity(BirdSkySettings.class).setup().get().getWindow()
				.getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		save(picture, "settings.png");
		System.out.println("The settings screen is target/settings.png");
	}
}
