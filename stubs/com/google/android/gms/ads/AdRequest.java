/*
 * Stand-in for Google's ads library (com.google.android.gms.ads), which no registry here serves.
 * It shows no ads; it only lets the settings screen's ad code run.
 */
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing. */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
