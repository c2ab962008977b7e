// Stand-in for the maker's ads window activity (not served by any registry): it has no ad window to show, so it hands on to launchMain() once the subclass's onCreate is done.
package com.mobile.bizo.ads;

import android.app.Activity;
import android.os.Bundle;

public abstract class AdsWindowActivity extends Activity {
	public abstract void launchMain();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (!isFinishing()) {
			launchMain();
		}
	}
}
