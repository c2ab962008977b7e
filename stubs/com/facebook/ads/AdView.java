// Stand-in for the Audience Network SDK (not served by any registry here): an empty banner of the asked height; no ad network, so loadAd loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize size;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (size.height * getResources().getDisplayMetrics().density));
	}

	public void loadAd() {
	}
}
