// Stand-in for the maker's "more apps" screen (not served by any registry): a plain screen titled "More apps", no list.
package com.mobile.bizo.moreapps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreAppsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("More apps");
		TextView text = new TextView(this);
		text.setText("More apps");
		setContentView(text);
	}
}
