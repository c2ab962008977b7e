// Stand-in for Google's ads SDK (not on Maven Central): a banner view, only the type.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
