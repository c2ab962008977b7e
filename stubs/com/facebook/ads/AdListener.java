// Stand-in for the Audience Network SDK (not served by any registry here): the ad callbacks.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
