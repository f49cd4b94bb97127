/* Stand-in for Google's ad view: a plain empty banner of its ad size; it serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Empty, unlike Google's AdView, which requests and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
