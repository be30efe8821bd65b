/*
 * Stand-in for the AppBrain ad SDK's ad service: where the app asks for an interstitial or the
 * offer wall, one log line says what was asked, and no ad is shown.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AdService {

	public enum BorderSize {
		MEDIUM
	}

	public void setPopupBorder(int color, BorderSize size) {
	}

	public void showInterstitial(Context context) {
		Log.i("AppBrain", "interstitial asked for; the stand-in shows no ad");
	}

	public void showOfferWall(Context context) {
		Log.i("AppBrain", "offer wall asked for; the stand-in shows no ad");
	}
}
