/*
 * Stand-in for Google's ads library (com.google.android.gms.ads), which no registry here serves.
 * It shows no ads; it only lets the settings screen's ad code run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad. A load finishes later on the main thread and tells the listener set by then;
 * show() displays nothing and logs that an interstitial was shown.
 */
public class InterstitialAd {
	static final String TAG = "InterstitialAd";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		Log.i(TAG, "Interstitial shown for " + adUnitId);
	}
}
