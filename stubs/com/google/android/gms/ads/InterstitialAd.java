// Stand-in for the ad service's interstitial: it loads nothing, never calls its listener and shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** Shows the loaded ad; there never is one. */
	public void show() {
	}
}
