package com.norvarix.ad;

import android.app.Activity;
import android.widget.LinearLayout;

import com.wiyun.ad.AdView;

public class MyAdHelper {

	static final String LOG_TAG = "MyAdHelper";
	static final boolean DBG = false;

	/**
	 * Put the WiYun ad banner for the given app id into the container.
	 * The listener (may be null) hears the SDK's spot ads.
	 */
	public static void addAdView(Activity activity, LinearLayout container, String appId, AdView.AdListener listener) {
		AdView adView = new AdView(activity, appId);
		AdView.setSpotAdListener(listener);
		container.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
