// Stand-in for the WiYun ad SDK's logger (com.wiyun.ad.AdLog): writes to the Android log.
package com.wiyun.ad;

import android.util.Log;

public class AdLog {

	static final String LOG_TAG = "AdLog";
	static final boolean DBG = false;

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg, Throwable t) {
		Log.i(tag, msg, t);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
