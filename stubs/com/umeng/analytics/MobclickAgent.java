// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing is sent anywhere;
// each call is written to the log (tag "MobclickAgent"), a timed event with its duration.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

	static final String LOG_TAG = "MobclickAgent";
	static final boolean DBG = false;

	private static final Map<String, Long> sKVEventStart = new HashMap<String, Long>();

	public static void onResume(Context ctx) {
		Log.i(LOG_TAG, "onResume " + ctx.getClass().getName());
	}

	public static void onPause(Context ctx) {
		Log.i(LOG_TAG, "onPause " + ctx.getClass().getName());
	}

	public static void onEvent(Context ctx, String eventId, Map<String, String> map) {
		Log.i(LOG_TAG, "onEvent " + eventId + " " + map);
	}

	public static void onKVEventBegin(Context ctx, String eventId, Map<String, String> map, String label) {
		sKVEventStart.put(eventId + "/" + label, SystemClock.elapsedRealtime());
		Log.i(LOG_TAG, "onKVEventBegin " + eventId + " " + map + " " + label);
	}

	public static void onKVEventEnd(Context ctx, String eventId, String label) {
		Long start = sKVEventStart.remove(eventId + "/" + label);
		long ms = (start != null) ? SystemClock.elapsedRealtime() - start : 0;
		Log.i(LOG_TAG, "onKVEventEnd " + eventId + " " + label + " " + ms + "ms");
	}
}
