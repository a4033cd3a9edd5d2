// Stand-in for the WiYun ad SDK's built-in icon (com.wiyun.ad.IconBytesPrimary): the "open" button icon
// after a video ad, a small PNG (8x8 plain green) in place of the SDK's artwork.
package com.wiyun.ad;

public class IconBytesPrimary {

	static final String LOG_TAG = "IconBytesPrimary";
	static final boolean DBG = false;

	public static final byte[] openBytes = { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 8, 0, 0, 0, 8, 8, 6, 0, 0, 0, -60, 15, -66, -117, 0, 0, 0, 18, 73, 68, 65, 84, 120, -38, 99, 48, -98, 105, -4, 31, 31, 102, 24, 25, 10, 0, -125, 23, 127, -127, 7, 126, -33, -60, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };
}
