// Stand-in for the ad service's listener: no ads are served here, so nothing ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called when an ad has loaded; the stand-in never loads one. */
	public void onAdLoaded() {
	}
}
