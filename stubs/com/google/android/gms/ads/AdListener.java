/*
 * Stand-in for Google's ads library (com.google.android.gms.ads), which no registry here serves.
 * It shows no ads; it only lets the settings screen's ad code run.
 */
package com.google.android.gms.ads;

/** Told by InterstitialAd when a load has finished. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
