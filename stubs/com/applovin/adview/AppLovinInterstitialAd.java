// Stand-in for the AppLovin SDK (not served by any registry here): no ad network, so no interstitial shows.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
	}
}
