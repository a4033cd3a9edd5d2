// Stand-in for the WiYun ad SDK's ad description (com.wiyun.ad.AdInfo): the fields SpotAd fills and reads.
package com.wiyun.ad;

import android.graphics.Bitmap;

public class AdInfo {

	static final String LOG_TAG = "AdInfo";
	static final boolean DBG = false;

	public String id;
	public String resId;
	public int resType;
	public String mainResUrl;
	public String logoUrl;
	public Bitmap logoBitmap;
	public String clickUrl;
	public String clickMime;
	public String notifyUrl;
	public String planId;
	public String random;
}
