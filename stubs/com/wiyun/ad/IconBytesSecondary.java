// Stand-in for the WiYun ad SDK's built-in icons (com.wiyun.ad.IconBytesSecondary): the "replay" and
// "continue" button icons after a video ad, small PNGs (8x8 plain blue / grey) in place of the SDK's artwork.
package com.wiyun.ad;

public class IconBytesSecondary {

	static final String LOG_TAG = "IconBytesSecondary";
	static final boolean DBG = false;

	public static final byte[] replayBytes = { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 8, 0, 0, 0, 8, 8, 6, 0, 0, 0, -60, 15, -66, -117, 0, 0, 0, 18, 73, 68, 65, 84, 120, -38, 99, 48, 78, 59, -13, 31, 31, 102, 24, 25, 10, 0, -112, 90, -103, 1, 103, 54, -41, 88, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };

	public static final byte[] continueBytes = { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 8, 0, 0, 0, 8, 8, 6, 0, 0, 0, -60, 15, -66, -117, 0, 0, 0, 19, 73, 68, 65, 84, 120, -38, 99, -104, 57, 115, -26, 127, 124, -104, 97, 100, 40, 0, 0, -22, 29, -78, -127, 106, 24, 77, -104, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };
}
