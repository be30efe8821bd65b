/*
 * Stand-in for the Google Mobile Ads SDK's interstitial: it never loads an ad; asked to show one,
 * it writes one log line and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
		Log.i("Ads", "interstitial asked for; the stand-in shows no ad");
	}
}
