// Stand-in for the Audience Network SDK (not served by any registry here): the interstitial callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
