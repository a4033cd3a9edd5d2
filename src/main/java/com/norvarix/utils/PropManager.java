package com.norvarix.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class PropManager {
	static final String LOG_TAG = "PropManager";
	static final boolean DBG = false;

	/**
	 * Read an Android system property (android.os.SystemProperties, hidden from the SDK).
	 *
	 * @return the value, or null when the property is not set or cannot be read
	 */
	public static String getProperty(String key) {
		try {
			Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
			String value = (String) get.invoke(null, key);
			return TextUtils.isEmpty(value) ? null : value;
		} catch (Exception e) {
			Log.e(LOG_TAG, "getProperty " + key, e);
		}
		return null;
	}
}
