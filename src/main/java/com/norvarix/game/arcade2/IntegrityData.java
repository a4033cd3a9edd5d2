package com.norvarix.game.arcade2;

import android.app.Activity;
import android.content.Context;

import com.norvarix.utils.Helper;

/**
 * The start-up tamper check: the app must run under its own package name.
 */
public class IntegrityData {
	static final String LOG_TAG = "IntegrityData";
	static final boolean DBG = false;

	private Context mContext;

	public IntegrityData(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Compare the running package with the app's own (the package of its R class).
	 * On a mismatch tell the user and close the activity.
	 *
	 * @return true when the app runs under its own package
	 */
	public boolean check() {
		if (R.class.getPackage().getName().equals(mContext.getPackageName()))
			return true;

		Helper.showHint(mContext, mContext.getString(R.string.check_sign_failed));
		if (mContext instanceof Activity)
			((Activity) mContext).finish();
		return false;
	}
}
