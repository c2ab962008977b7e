// Stand-in for the AppLovin SDK (not served by any registry here): no ad network, nothing to initialise.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
