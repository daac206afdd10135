/*
 * Shows a preference screen built from the settings XML resource and stores its values in the
 * shared preferences file named settings. Three entries open store pages through ACTION_VIEW
 * market links. Four bird selection entries each request an interstitial ad through Ads, and
 * onCreate also requests one when the screen opens. The activity registers itself as a change
 * listener in onCreate and unregisters itself in onDestroy.
 */
package com.lanbevio.birds.skyfree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BirdSkySettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	int count = 0;
	/**
	 * Created once in onCreate and reused by every Ads call, so Ads cannot run before it is
	 * assigned.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource so the preferences read and write the
		// settings file instead of the default one.
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		interstitial = new InterstitialAd(BirdSkySettings.this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Requests an ad straight away so one can appear as soon as the screen opens.
		Ads();

		Preference pref = findPreference("more");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Sample Studio"));
				// When no app can handle the market link, the exception is caught and the click
				// does nothing.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app store on this device: the screen stays open.
				}
				// Returning false leaves the click unhandled, so the framework still runs the
				// preference's default click behaviour; the other click listeners do the same.
				return false;

			}
		});

		Preference pref1 = findPreference("rate");
		pref1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.lanbevio.birds.skyfree"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app store on this device: the screen stays open.
				}
				return false;

			}
		});

		Preference pref2 = findPreference("full");
		pref2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.lanbevio.birds.sky"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app store on this device: the screen stays open.
				}
				return false;

			}
		});

		// Each of the four bird selection clicks starts a fresh ad request and still lets the
		// preference handle the click itself.
		Preference pref5 = findPreference("bird1select");
		pref5.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Ads();
				return false;

			}
		});

		Preference pref6 = findPreference("bird3select");
		pref6.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Ads();
				return false;

			}
		});

		Preference pref7 = findPreference("bird5select");
		pref7.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Ads();
				return false;

			}
		});

		Preference pref8 = findPreference("bird7select");
		pref8.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				Ads();
				return false;

			}
		});

	}

	// Loads an interstitial ad and shows it as soon as it has loaded.
	public void Ads() {

		// The work is posted to the UI thread, so Ads can be called from any thread. The listener
		// is attached after loadAd and is replaced on every call. A failed load is ignored.
		runOnUiThread(new Runnable() {
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {

					public void onAdLoaded() {

						interstitial.show();
					}

					public void onAdFailedToLoad(int errorcode) {
					}
				});
			}
		});

	}

	@Override
	protected void onDestroy() {

		// Removes the listener added in onCreate so the shared preferences stop calling back into
		// a destroyed activity.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

}
