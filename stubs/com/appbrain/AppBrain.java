/*
 * Stand-in for the AppBrain ad SDK, which no registry here serves. Only the members that the app
 * calls; no ad is ever loaded or shown.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final AdService ads = new AdService();

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ads;
	}

	public static void getSettings() {
	}
}
