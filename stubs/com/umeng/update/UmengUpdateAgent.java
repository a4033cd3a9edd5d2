// Stand-in for Umeng's update service (com.umeng.update.UmengUpdateAgent): Umeng's servers are not asked;
// the call is written to the log (tag "UmengUpdateAgent") and no update is offered.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	static final String LOG_TAG = "UmengUpdateAgent";
	static final boolean DBG = false;

	public static void update(Context ctx) {
		Log.i(LOG_TAG, "update " + ctx.getPackageName());
	}
}
