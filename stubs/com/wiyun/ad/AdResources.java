// Stand-in for the WiYun ad SDK's resources (com.wiyun.ad.AdResources): the spot-ad labels SpotAd reads,
// and bitmap decoding.
package com.wiyun.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class AdResources {

	static final String LOG_TAG = "AdResources";
	static final boolean DBG = false;

	private static final Map<String, String> sStrings = new HashMap<String, String>();
	static {
		sStrings.put("spot_ad_open", "Open");
		sStrings.put("spot_ad_download", "Download");
		sStrings.put("spot_ad_repeat", "Replay");
		sStrings.put("spot_ad_continue", "Continue");
		sStrings.put("spot_ad_countdown", "%d");
	}

	public static String getString(String key) {
		return sStrings.get(key);
	}

	public static Bitmap decodeBitmap(byte[] data, int offset, int length) {
		return BitmapFactory.decodeByteArray(data, offset, length);
	}
}
