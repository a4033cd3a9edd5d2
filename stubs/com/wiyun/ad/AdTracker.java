// Stand-in for the WiYun ad SDK's tracker (com.wiyun.ad.AdTracker): reads cached ad files; a tracking
// report is only logged (no WiYun server is reached).
package com.wiyun.ad;

import android.content.Context;

import com.wiyun.common.utils.Utilities;

import java.io.File;

public class AdTracker {

	static final String LOG_TAG = "AdTracker";
	static final boolean DBG = false;

	public static byte[] readFile(File file) {
		return Utilities.dataOfFile(file);
	}

	public static void track(Context context, AdInfo info, String extra, int action) {
		AdLog.info(LOG_TAG, "track ad " + info.id + " plan " + info.planId + " action " + action + " " + extra);
	}
}
