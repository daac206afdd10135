/*
 * Runs an animated live wallpaper. The service creates one Engine per wallpaper instance. That
 * Engine draws a scaled sky background, three drifting clouds, four birds flying back and forth,
 * seven falling leaves and a branch overlay on top. Each frame, drawFrame locks the canvas, calls
 * updateScene to move everything and read the current preferences, then calls drawScene to paint,
 * and finally reposts itself after animationspeed milliseconds while the wallpaper is visible. All
 * motion state lives in Engine fields shared by updateScene and drawScene, and the visibility and
 * surface callbacks start or stop the loop.
 */
package com.lanbevio.birds.skyfree;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class BirdSky extends WallpaperService {
		@Override
		public void onCreate() {
			super.onCreate();
		}
		@Override
		public WallpaperService.Engine onCreateEngine() {
			return new Engine();
		}
		/**
		 * Holds the whole animation state; each instance redraws through its own Handler loop and
		 * listens for changes to the "settings" preferences.
		 */
		class Engine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
			private final Handler mHandler = new Handler();
			/**
			 * One frame tick; drawFrame reschedules this same Runnable, so at most one instance is
			 * ever queued on mHandler.
			 */
			private final Runnable mDrawFrame = new Runnable() {
				public void run() {
					drawFrame();
				}
			};
			private final Paint mPaint = new Paint();
			private final Paint Paint = new Paint();
			private final Paint Paintcld = new Paint();
			float x, j, k, r2;
			float cldht2, cldht1, cldht, x1, y1;
			int cldlt1, cldlt2, speed, speed2, speed11, t, i, z, cldlt;
			/**
			 * birdh1..birdh4 are each bird's y position in pixels, seeded with fixed starting
			 * heights, and angle1..angle4 are the per-frame vertical change added to them.
			 */
			float angle1, angle2, angle3, angle4, ani, cloudspeed, birdh1 = 151, birdh2 = 454, birdh3 = 548, birdh4 = 315;
			/**
			 * leaf1w..leaf7w are the leaves' starting x positions, and the leaf heights start at 0
			 * so every leaf begins at the top edge.
			 */
			float leaf1w = 50, leaf2w = 90, leaf3w = 100, leaf4w = 300, leaf5w = 400, leaf6w = 200, leaf7w = 150, birds, birdl, cldh;
			float birds1, birds2, birds3, birds4;
			int angleSign1, angleSign2, angleSign3, angleSign4;
			float leafSign1, leafSign2, leafSign3, leafSign4, leafSign5, leafSign6, leafSign7;
			float leaf1h, leaf2h, leaf3h, leaf4h, leaf5h, leaf6h, leaf7h, leafangle1, leafangle2, leafangle3, leafangle4, leafangle5, leafangle6, leafangle, leafspeed;
			Boolean birdsw = true;
			int picIdx = 0;
			Resourceid res = new Resourceid();
			private Bitmap background;
			private SharedPreferences prefs;
			int indexb =1;
			private boolean mVisible;
			BirdSkySettings set = new BirdSkySettings();
			Bitmap bird1, bird2, bird3, bird4, flipbird1, flipbird2, flipbird3, flipbird4, cloud, branch,leaf, birdrandom;
			/**
			 * indexupdate is true while the sprite frame index i counts down; bird1wing..bird4wing
			 * are true while a bird moves right and false while it moves left.
			 */
			boolean indexupdate, bird1wing, bird2wing, bird3wing, bird4wing;
			/**
			 * Resource ids of the sprite frames drawn next; this initializer reads index 0 because
			 * i is still 0, and updateScene replaces them every frame.
			 */
			int birdselect1 = res.bird1[i];
			int birdselect2 = res.bird2[i];
			int birdselect3 = res.bird3[i];
			int birdselect4 = res.bird4[i];
			int birdnumber, bird1count, bird2count,  bird3count,  bird4count;
		    Matrix matrix = new Matrix();
			Boolean tablet = false;
			Matrix backmtx = new Matrix();
			
			/**
			 * Decodes the static bitmaps once per engine; bird bitmaps are decoded per frame in
			 * drawScene instead.
			 */
			Engine() {
				mPaint.setColor(0xff96b6c9);
				mPaint.setAntiAlias(false);
				res.load();
				final Resources resources = BirdSky.this.getApplicationContext().getResources();
				background = BitmapFactory.decodeResource(resources, R.drawable.val);
				cloud = BitmapFactory.decodeResource(resources, R.drawable.cloud);
				branch = BitmapFactory.decodeResource(resources, R.drawable.branch);
				leaf = BitmapFactory.decodeResource(resources, R.drawable.leaf);
				// The listener body is empty, so settings take effect because updateScene and
				// drawScene read prefs on every frame rather than caching them.
				prefs = BirdSky.this.getSharedPreferences("settings", MODE_PRIVATE);
				prefs.registerOnSharedPreferenceChangeListener(this);
				onSharedPreferenceChanged(prefs, null);
			}
			
			@Override
			public void onCreate(SurfaceHolder surfaceHolder) {
			    super.onCreate(surfaceHolder);
			    setTouchEventsEnabled(false);
			}
			
			
			@Override
			public void onDestroy() {
				super.onDestroy();
					// flipbird bitmaps stay null until their bird has turned left at least once,
					// and then recycle throws NullPointerException, which this catch absorbs.
					try {
						
						background.recycle();
						cloud.recycle();
						branch.recycle();
						leaf.recycle();
						bird1.recycle();
						bird2.recycle();
						flipbird1.recycle();
						flipbird2.recycle();
						bird3.recycle();
						bird4.recycle();
						flipbird3.recycle();
						flipbird4.recycle();
						System.gc();
					} catch (NullPointerException e) {
					}
					
					// Sits outside the try, so the pending frame is always removed even when a
					// recycle above throws.
					mHandler.removeCallbacks(mDrawFrame);
			}
			
			@Override
			public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
				
			    // Scrolling between home screens repaints at once; drawFrame also resets the
			    // pending tick, so the loop keeps a single cadence.
			    drawFrame();
			}
			
			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				super.onSurfaceChanged(holder, format, width, height);
				float pw = background.getWidth();
				float ph = background.getHeight();
				float matht = ph/height;
				float matwh = pw/width;
			    matrix.reset();
			    matrix.setScale(matwh,matht);
				drawFrame();
			}
			
			
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			}
			
			@Override
			public void onSurfaceCreated(SurfaceHolder holder) {
				super.onSurfaceCreated(holder);
			}
			
			@Override
			public void onSurfaceDestroyed(SurfaceHolder holder) {
				super.onSurfaceDestroyed(holder);
				// Clearing mVisible stops drawFrame from reposting if a tick is still in flight.
				mVisible = false;
				mHandler.removeCallbacks(mDrawFrame);
			}
			
			@Override
			public void onVisibilityChanged(boolean visible) {
				mVisible = visible;
				// Becoming visible restarts the loop through drawFrame, which reposts itself only
				// while mVisible is true.
				if (!visible) {
					mHandler.removeCallbacks(mDrawFrame);
				} else {
					drawFrame();
				}
			}
			
			@Override
			public void onTouchEvent(MotionEvent event) {
				x1= event.getX();
				y1= event.getY();
				j= x1;
				k= y1;
				birdsw = true;
				super.onTouchEvent(event);
			}
			
			/**
			 * Locks the canvas, advances the scene before painting it, and then schedules the next
			 * tick. IllegalArgumentException, including NumberFormatException from a non-numeric
			 * preference in updateScene, is swallowed here, and in that case no next tick is
			 * posted.
			 */
			void drawFrame() {
				try{
					final SurfaceHolder Holder = getSurfaceHolder();
					Canvas localCanvas = null;
			    try {
			    	// lockCanvas can return null while the surface is unavailable, and then the
			    	// frame is skipped but the next tick is still scheduled.
			    	localCanvas = Holder.lockCanvas();
				if (localCanvas != null) {
			    	updateScene(localCanvas);
			    	drawScene(localCanvas);
				    	}
				} finally {
			    	// Posting in finally releases the canvas even if update or draw throws, so the
			    	// surface is not left locked.
			    	if (localCanvas != null) Holder.unlockCanvasAndPost(localCanvas);
					}
			    // Removing first keeps drawFrame idempotent: calls from offset, surface and
			    // visibility callbacks cannot stack several parallel loops.
			    mHandler.removeCallbacks(mDrawFrame);
				// With the default 70 ms delay this gives roughly 14 frames per second.
				if (mVisible) mHandler.postDelayed(mDrawFrame,animationspeed);
				} catch (IllegalArgumentException e) {}
			}
			
			/**
			 * Paints in back-to-front order: background, three clouds, the enabled birds, the
			 * seven leaves, and finally the branch at the origin so it overlays everything.
			 */
			void drawScene(Canvas canvas) {
			    final Resources resources = BirdSky.this.getApplicationContext().getResources();
				// Decodes the frame chosen by updateScene; those ids were picked with the value of
				// i from before that call stepped it.
				bird1 = BitmapFactory.decodeResource(resources, birdselect1);
				bird2 = BitmapFactory.decodeResource(resources, birdselect2);
				bird3 = BitmapFactory.decodeResource(resources, birdselect3);
				bird4 = BitmapFactory.decodeResource(resources, birdselect4);				
				//Flip Side Bird1	
			    if(!bird1wing)
			    {
					// A bird whose wing flag is false is moving left in updateScene, so its sprite
					// is mirrored horizontally with a -1 x scale; birds moving right use the
					// bitmap as decoded.
					android.graphics.Matrix matrix = new android.graphics.Matrix(); 
					matrix.preScale(-1.0f, 1.0f);
					flipbird1 = Bitmap.createBitmap(bird1, 0, 0, bird1.getWidth(), bird1.getHeight(), matrix, false); 
					bird1=flipbird1;
			    }
			    //Flip Side Bird2
			    if(!bird2wing)
			    {
					android.graphics.Matrix matrix2 = new android.graphics.Matrix(); 
					matrix2.preScale(-1.0f, 1.0f);
					flipbird2 = Bitmap.createBitmap(bird2, 0, 0, bird2.getWidth(), bird2.getHeight(), matrix2, false); 
					bird2 = flipbird2;
			    	
			    }
			    //Flip Side Bird3
			    if(!bird3wing)
			    {
					android.graphics.Matrix matrix3 = new android.graphics.Matrix(); 
					matrix3.preScale(-1.0f, 1.0f);
					flipbird3 = Bitmap.createBitmap(bird3, 0, 0, bird3.getWidth(), bird3.getHeight(), matrix3, false); 
					bird3 = flipbird3;
			    	
			    }
			    //Flip Side Bird4
			    if(!bird4wing)
			    {
					android.graphics.Matrix matrix4 = new android.graphics.Matrix(); 
					matrix4.preScale(-1.0f, 1.0f);	
					flipbird4 = Bitmap.createBitmap(bird4, 0, 0, bird4.getWidth(), bird4.getHeight(), matrix4, false); 
					bird4=flipbird4;
			    	
			    }					
			    // The background is stretched to fill the canvas on each axis independently; for
			    // example, a 720x1280 image on a 1080x1920 canvas gives a scale of 1.5 by 1.5.
			    float cwth = canvas.getWidth();
			    float cht = canvas.getHeight();
			    float pw = background.getWidth();
			    float ph = background.getHeight();
			    float matht = cht/ph;
			    float matwh = cwth/pw;
			    matrix.reset();
			    matrix.setScale(matwh,matht);
				canvas.drawBitmap(background, matrix, Paint);
				// Clouds use integer x positions from updateScene and float heights picked
				// randomly at each wrap.
				canvas.drawBitmap(cloud, cldlt, cldht, Paintcld);
				canvas.drawBitmap(cloud, cldlt1, cldht1, Paintcld);
				canvas.drawBitmap(cloud, cldlt2, cldht2, Paintcld);
				// Bird slots and preference keys pair as written: slot 1 reads "bird3", slot 2
				// "bird7", slot 3 "bird1", slot 4 "bird5", and each defaults to shown.
				boolean bird1enable = prefs.getBoolean("bird3", true);
						if(bird1enable){
				canvas.drawBitmap(bird1, birds1, birdh1, Paint);
						}
				boolean bird2enable = prefs.getBoolean("bird7", true);
						if(bird2enable){
				canvas.drawBitmap(bird2, birds2, birdh2, Paint);
						}
				boolean bird3enable = prefs.getBoolean("bird1", true);
						if(bird3enable){
				canvas.drawBitmap(bird3, birds3, birdh3, Paint);
						}
				boolean bird4enable = prefs.getBoolean("bird5", true);
						if(bird4enable){
				canvas.drawBitmap(bird4, birds4, birdh4, Paint);
						}	
				canvas.drawBitmap(leaf, leaf1w, leaf1h, Paint);
				canvas.drawBitmap(leaf, leaf2w, leaf2h, Paint);
				canvas.drawBitmap(leaf, leaf3w, leaf3h, Paint);
				canvas.drawBitmap(leaf, leaf4w, leaf4h, Paint);
				canvas.drawBitmap(leaf, leaf5w, leaf5h, Paint);
				canvas.drawBitmap(leaf, leaf6w, leaf6h, Paint);
				canvas.drawBitmap(leaf, leaf7w, leaf7h, Paint);
				// Drawn last at 0,0 so the branch covers birds and leaves passing behind it.
				canvas.drawBitmap(branch,0, 0, Paint);				
			}
			/**
			 * Frame delay in milliseconds, set from the "runner" preference in updateScene; any
			 * unlisted value keeps the previous delay.
			 */
			long animationspeed = 70;
			
			/**
			 * Advances one frame of motion using the canvas size for all bounds, and also re-reads
			 * sprite colours and speed settings. It must run before drawScene, which only paints
			 * the positions set here.
			 */
			void updateScene(Canvas canvas) {
				String colour1 = prefs.getString("bird3select", "1");
				// The preference string must parse as an integer, and values outside 1 to 4 fall
				// back to the slot's own default set.
				int num1 = Integer.valueOf(colour1);
				switch (num1){
				case 1: birdselect1 = res.bird1[i];
						break;
				case 2: birdselect1 = res.bird2[i];
						break;
				case 3: birdselect1 = res.bird3[i];
						break;
				case 4: birdselect1 = res.bird4[i];
						break;
				default: birdselect1 = res.bird1[i];
						break;
				}
				
				String colour2 = prefs.getString("bird7select", "2");
				int num2 = Integer.valueOf(colour2);
				switch (num2){
				case 1: birdselect2 = res.bird1[i];
						break;
				case 2: birdselect2 = res.bird2[i];
						break;
				case 3: birdselect2 = res.bird3[i];
						break;
				case 4: birdselect2 = res.bird4[i];
						break;
				default: birdselect2 = res.bird2[i];
						break;
				}
				
				String colour3 = prefs.getString("bird1select", "3");
				int num3 = Integer.valueOf(colour3);
				switch (num3){
				case 1: birdselect3 = res.bird1[i];
						break;
				case 2: birdselect3 = res.bird2[i];
						break;
				case 3: birdselect3 = res.bird3[i];
						break;
				case 4: birdselect3 = res.bird4[i];
						break;
				default: birdselect3 = res.bird3[i];
						break;
				}
				
				String colour4 = prefs.getString("bird5select", "4");
				int num4 = Integer.valueOf(colour4);
				switch (num4){
				case 1: birdselect4 = res.bird1[i];
						break;
				case 2: birdselect4 = res.bird2[i];
						break;
				case 3: birdselect4 = res.bird3[i];
						break;
				case 4: birdselect4 = res.bird4[i];
						break;
				default: birdselect4 = res.bird4[i];
						break;
				}
				
				
				
				// Maps "4", "3", "2", "1" to 20, 40, 70, 100 ms, so higher settings animate
				// faster.
				String ani = prefs.getString("runner", "2");
				if(ani.contentEquals("4"))animationspeed = 20;
				if(ani.contentEquals("3"))animationspeed = 40;
				if(ani.contentEquals("2"))animationspeed = 70;
				if(ani.contentEquals("1"))animationspeed = 100;
				// cloudspeed stays at its previous value, initially 0, when the preference is not
				// "1", "2" or "3".
				String clouds = prefs.getString("clouds", "1");
				if(clouds.contentEquals("3"))cloudspeed = 5;
				if(clouds.contentEquals("2"))cloudspeed = 2;
				if(clouds.contentEquals("1"))cloudspeed = 1;
				// The sum is float and truncated to int; with cloudspeed 2 this cloud moves 3
				// pixels per frame to the right.
				cldlt = (int) (cldlt + 1 + cloudspeed);
				if (cldlt > canvas.getWidth()){
					// Restarts well left of the screen. On a 1080-wide canvas this is -1480, so
					// the cloud spends many frames off screen before reappearing.
					cldlt = -(canvas.getWidth()+400);
					// New height lies in 0 up to height/2.85, about 0 to 673 pixels on a 1920-high
					// canvas, keeping clouds in the upper third.
					cldht = (float) ((canvas.getHeight()/(2.85))*Math.random());
				}  
				// The second cloud moves right one pixel faster, wrapping at width+300 back to
				// -(width+500).
				cldlt1 = (int) (cldlt1 + 2 + cloudspeed);
				if (cldlt1 > canvas.getWidth()+300){
					cldlt1 = -(canvas.getWidth()+500);
					cldht1 = (float) ((canvas.getHeight()/2.85)*Math.random());
				} 
				// The third cloud moves left instead, wrapping from beyond -(width+700) back to
				// width+300.
				cldlt2 = (int) (cldlt2 - (1+cloudspeed));
				if (cldlt2 < -(canvas.getWidth()+700)){
					cldlt2 = canvas.getWidth()+300;
					cldht2 = (float) ((canvas.getHeight()/2.85)*Math.random());
				}
				
				z = branch.getHeight();
				x = branch.getWidth();
				
				//Bird frame index runs back and forth between 0 and 5.
				if (indexupdate == true)
				{
					i--;
				} else
				{
					i++;
				}
				// The sprite arrays in res are read with i from 0 to 5, so each needs at least six
				// entries; starting from 0 the sequence is 1,2,3,4,5,4,3,2,1,0,1 and so on.
				if (i == 0)
				{
					indexupdate = false;
				}
				if (i == 5)
				{
					indexupdate = true;
				}
	
				//Bird Height Control
				birdh1 = birdh1 + angle1;
				//Bird1 move control
				if(bird1wing)
				{
					// Bird speeds differ per slot: 5, 7, 8 and 6 pixels per frame for birds 1 to
					// 4.
					birds1 += 5;
					// Turns around only after flying a third of the width past the right edge; on
					// a 1080-wide canvas that is x > 1417.5.
					if(birds1 > canvas.getWidth()+(canvas.getWidth()/3.2))
					{
						// New height lies in 0 up to height/1.42, about 1352 pixels on a 1920-high
						// canvas.
						birdh1= (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						// (int)(2*random) yields 0 or 1 with even odds, choosing a climbing or
						// descending slope with magnitude below 5 pixels per frame.
						angleSign1 = (int) (2*Math.random());
						if (angleSign1 == 0)
						{
							angle1 = (float) -(5*Math.random());
						} else
						{
							angle1 = (float) (5*Math.random());
						}
						
						// bird1count to bird4count only count turnarounds; nothing in the drawing
						// reads them.
						bird1count++;
						bird1wing = false;
					}
				} else
				{
					birds1 -= 5;
					// The left turnaround is at -(90 + width/3.2), for example -427.5 on a
					// 1080-wide canvas.
					if(birds1 < -(90+(canvas.getWidth()/3.2)))
					{
						birdh1= (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						angleSign1 = (int) (2*Math.random());
						if (angleSign1 == 0)
						{
							angle1 = (float) -(5*Math.random());
						} else
						{
							angle1 = (float) (5*Math.random());
						}
						
						bird1count++;
						bird1wing = true;
					}
				}
				// Screen y grows downward, so a positive slope pushes a bird that rose above the
				// top back down.
				if (birdh1 <0)
				{
					
					angle1 = (float) (5*Math.random());
				}
				// Above height/1.45, about 1324 on a 1920-high canvas, the slope is forced upward.
				// A fresh height can start just above this, between 1324 and 1352, so the bird
				// turns back on the next frame.
				if (birdh1 > canvas.getHeight()/(1.45))
				{
					angle1 = (float) -(5*Math.random());
				}
	
				//Bird2 height control
				birdh2 = birdh2 + angle2;
				//Bird2 move control
				if(bird2wing)
				{
					// Bird 2 repeats bird 1's logic with a 7-pixel step and its own slope and
					// counter fields.
					birds2 += 7;
					if(birds2 > canvas.getWidth()+(canvas.getWidth()/3.2))
					{
						birdh2 = (float) ((canvas.getHeight()/(1.42))*Math.random());
						angleSign2 = (int) (2*Math.random());
						if (angleSign2 == 0)
						{
							angle2 = (float) -(5*Math.random());
						} else
						{
							angle2 = (float) (5*Math.random());
						}
						
						bird2count++;
						bird2wing = false;
					}
				} else
				{
					birds2 -= 7;
					if(birds2 < -(90+(canvas.getWidth()/3.2)))
					{
						birdh2= (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						angleSign2 = (int) (2*Math.random());
						if (angleSign2 == 0)
						{
							angle2 = (float) -(5*Math.random());
						} else
						{
							angle2 = (float) (5*Math.random());
						}
						
						bird2count++;
						bird2wing = true;
					}
				}
				if (birdh2 <0)
				{
					
					angle2 = (float) (5*Math.random());
				}
				if (birdh2 > canvas.getHeight()/(1.45))
				{
					angle2 = (float) -(5*Math.random());
				}
				//Bird3 height control
				birdh3 = birdh3 + angle3;
				//Bird3 move control
				if(bird3wing)
				{
					birds3 += 8;
					if(birds3 > canvas.getWidth()+(canvas.getWidth()/3.2))
					{
						birdh3= (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						angleSign3 = (int) (2*Math.random());
						if (angleSign3 == 0)
						{
							angle3 = (float) -(5*Math.random());
						} else
						{
							angle3 = (float) (5*Math.random());
						}
						
						bird3count++;
						bird3wing = false;
					}
				} else
				{
					birds3 -= 8;
					if(birds3 < -(90+(canvas.getWidth()/3.2)))
					{
						birdh3 = (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						angleSign3 = (int) (2*Math.random());
						if (angleSign3 == 0)
						{
							angle3 = (float) -(5*Math.random());
						} else
						{
							angle3 = (float) (5*Math.random());
						}
						
						bird3count++;
						bird3wing = true;
					}
				}
				if (birdh3 <0)
				{
					
					angle3 = (float) (5*Math.random());
				}
				if (birdh3 > canvas.getHeight()/(1.45))
				{
					angle3 = (float) -(5*Math.random());
				}
				
				//Bird4 height control
				birdh4 = birdh4 + angle4;
				//Bird4 move control
				if(bird4wing)
				{
					birds4 += 6;
					if(birds4 > canvas.getWidth()+(canvas.getWidth()/3.2))
					{
						birdh4= (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						angleSign4 = (int) (2*Math.random());
						if (angleSign4 == 0)
						{
							angle4 = (float) -(5*Math.random());
						} else
						{
							angle4 = (float) (5*Math.random());
						}
						
						bird4count++;
						bird4wing = false;
					}
				} else
				{
					birds4 -= 6;
					if(birds4 < -(90+(canvas.getWidth()/3.2)))
					{
						birdh4 = (float) ((canvas.getHeight()/(1.42))*Math.random());
						
						angleSign4 = (int) (2*Math.random());
						if (angleSign4 == 0)
						{
							angle4 = (float) -(5*Math.random());
						} else
						{
							angle4 = (float) (5*Math.random());
						}
						
						bird4count++;
						bird4wing = true;
					}
				}
				if (birdh4 <0)
				{
					
					angle4 = (float) (5*Math.random());
				}
				if (birdh4 > canvas.getHeight()/(1.45))
				{
					angle4 = (float) -(5*Math.random());
				}
					
				// leafspeed is added to every leaf's own base fall rate; other preference values
				// keep the previous leafspeed, initially 0.
				String leafs = prefs.getString("leafs", "1");
				if(leafs.contentEquals("3"))leafspeed = 5;
				if(leafs.contentEquals("2"))leafspeed = 3;
				if(leafs.contentEquals("1"))leafspeed = 1;
				leaf1w = leaf1w + leafangle;
				// With leafspeed 1, leaf 1 falls 6 pixels per frame; the other leaves use base
				// rates of 7, 2, 4, 8, 6 and 9.
				leaf1h = leaf1h + 5 + leafspeed;
				// Once past the bottom the leaf restarts at the top. Its x is re-randomized only
				// if drift carried it off screen, and its drift is then re-rolled.
				if(leaf1h > canvas.getHeight())
				{
						leaf1h = 0;
						
						if (leaf1w >(canvas.getWidth()))
						{
							leaf1w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf1w < 0)
						{
							leaf1w = (float)((canvas.getWidth())*Math.random());
						}
						
						// The horizontal drift starts at 0, so every leaf falls straight down
						// until its first wrap picks a drift below 5 pixels per frame either way.
						leafSign1 = (int) (2 * Math.random());
						if (leafSign1 == 0)
						{
							leafangle = (float) -(5*Math.random());
						} else
						{
							leafangle = (float) (5*Math.random());
						}
				}
				leaf2w = leaf2w + leafangle1;
				leaf2h = leaf2h + 7 + leafspeed;
				if(leaf2h > canvas.getHeight())
				{
						leaf2h = 0;
						
						if (leaf2w >(canvas.getWidth()))
						{
							leaf2w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf2w < 0)
						{
							leaf2w = (float)((canvas.getWidth())*Math.random());
						}
						
						leafSign2 = (int) (2 * Math.random());
						if (leafSign2 == 0)
						{
							// Leaf 2 alone drifts up to 7 pixels per frame sideways instead of 5.
							leafangle1 = (float) -(7*Math.random());
						} else
						{
							leafangle1 = (float) (7*Math.random());
						}
				}		
				leaf3w = leaf3w + leafangle2;
				leaf3h = leaf3h + 2 + leafspeed;
				if(leaf3h > canvas.getHeight())
				{
						leaf3h = 0;
						
						if (leaf3w >(canvas.getWidth()))
						{
							leaf3w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf3w < 0)
						{
							leaf3w = (float)((canvas.getWidth())*Math.random());
						}
						
						leafSign3 = (int) (2 * Math.random());
						if (leafSign3 == 0)
						{
							leafangle2 = (float) -(5*Math.random());
						} else
						{
							leafangle2 = (float) (5*Math.random());
						}
				}		
				leaf4w = leaf4w + leafangle3;
				leaf4h = leaf4h + 4 + leafspeed;
				if(leaf4h > canvas.getHeight())
				{
						leaf4h = 0;
						
						if (leaf4w >(canvas.getWidth()))
						{
							leaf4w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf4w < 0)
						{
							leaf4w = (float)((canvas.getWidth())*Math.random());
						}
						
						leafSign4 = (int) (2 * Math.random());
						if (leafSign4 == 0)
						{
							leafangle3 = (float) -(5*Math.random());
						} else
						{
							leafangle3 = (float) (5*Math.random());
						}
				}
				leaf5w = leaf5w + leafangle4;
				leaf5h = leaf5h + 8 + leafspeed;
				if(leaf5h > canvas.getHeight())
				{
						leaf5h = 0;
						
						if (leaf5w >(canvas.getWidth()))
						{
							leaf5w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf5w < 0)
						{
							leaf5w = (float)((canvas.getWidth())*Math.random());
						}
						
						leafSign5 = (int) (2 * Math.random());
						if (leafSign5 == 0)
						{
							leafangle4 = (float) -(5*Math.random());
						} else
						{
							leafangle4 = (float) (5*Math.random());
						}
				}
				leaf6w = leaf6w + leafangle5;
				leaf6h = leaf6h + 6 + leafspeed;
				if(leaf6h > canvas.getHeight())
				{
						leaf6h = 0;
						
						if (leaf6w >(canvas.getWidth()))
						{
							leaf6w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf6w < 0)
						{
							leaf6w = (float)((canvas.getWidth())*Math.random());
						}
						
						leafSign6 = (int) (2 * Math.random());
						if (leafSign6 == 0)
						{
							leafangle5 = (float) -(5*Math.random());
						} else
						{
							leafangle5 = (float) (5*Math.random());
						}
				}
				leaf7w = leaf7w + leafangle6;
				leaf7h = leaf7h + 9 + leafspeed;
				if(leaf7h > canvas.getHeight())
				{
						leaf7h = 0;
						
						if (leaf7w >(canvas.getWidth()))
						{
							leaf7w = (float)((canvas.getWidth())*Math.random());	
						}
						if(leaf7w < 0)
						{
							leaf7w = (float)((canvas.getWidth())*Math.random());
						}
						
						leafSign7 = (int) (2 * Math.random());
						if (leafSign7 == 0)
						{
							leafangle6 = (float) -(5*Math.random());
						} else
						{
							leafangle6 = (float) (5*Math.random());
						}
				}
			}
		}
	}
