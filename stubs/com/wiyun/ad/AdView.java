// Stand-in for the WiYun ad SDK's banner view (com.wiyun.ad.AdView): an empty banner for one app id
// that fetches no ad (no WiYun server is reached), and the SDK-wide spot-ad listener SpotAd reports to.
package com.wiyun.ad;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	static final String LOG_TAG = "AdView";
	static final boolean DBG = false;

	public interface AdListener {
		void onSpotAdShown();
		void onSpotAdClicked();
		void onSpotAdReplayed();
		void onSpotAdExited(boolean finished);
	}

	private static AdListener sSpotAdListener;

	final String mResId;

	public AdView(Context context, String resId) {
		super(context);
		mResId = resId;
		AdLog.info(LOG_TAG, "banner for " + resId);
	}

	public static void setSpotAdListener(AdListener listener) {
		sSpotAdListener = listener;
	}

	public static AdListener getSpotAdListener() {
		return sSpotAdListener;
	}
}
