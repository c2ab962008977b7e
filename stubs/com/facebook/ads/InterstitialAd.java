// Stand-in for the Audience Network SDK (not served by any registry here): no ad network, so an interstitial never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}

	public void destroy() {
	}
}
