package com.norvarix.utils;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public class MyUpdate {
	public static void checkUpdate(Context ctx) {
		// Check for a newer version of the app
		UmengUpdateAgent.update(ctx);
	}
}
