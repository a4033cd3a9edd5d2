package com.norvarix.utils.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;

public class Installer {
	private static String LOG_TAG = "Installer";
	private static boolean DBG = false;
	private Context mCtx;

	public Installer(Context ctx) {
		mCtx = ctx;
	}

	public boolean installMarketApk(String pkgname) {
		Uri uri;
		boolean ret;
		try {
			if (DBG) Log.d(LOG_TAG, "try to install " + pkgname + " from android market..");
			uri = getPackageMarketUri(pkgname);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mCtx.startActivity(intent);
			if (DBG) Log.d(LOG_TAG, "goto market done.");
			ret = true;
		} catch (ActivityNotFoundException e) {
			// No android market in this phone
			if (DBG) Log.d(LOG_TAG, "No android market in this phone");
			ret = false;
		}
		return ret;
	}

	/**
	 * use android system to install an apk package, the system only
	 * able to install apk from a local file.
	 */
	public void installApkFile(String filepathname) {
		if (mCtx != null) {
			if (DBG) Log.d(LOG_TAG, "installApkFile , filepathname = " + filepathname);
			if (filepathname.startsWith("file://")) {
				filepathname = filepathname.substring("file://".length());
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filepathname)),
							"application/vnd.android.package-archive");
			mCtx.startActivity(intent);
		}
	}

	private static Uri getPackageMarketUri(String pkgname) {
		StringBuilder sb = new StringBuilder();
	    sb.append("market://details?id=")
	    	.append(pkgname);
	    Uri marketUri = Uri.parse(sb.toString());
	    return marketUri;
	}

	/**
	 * check whether installing apps from unknown sources is allowed
	 */
	public boolean checkAppUnknownSourceSetting() {
		return Installer.checkAppUnknownSourceSetting(mCtx);
	}

	public static boolean checkAppUnknownSourceSetting(Context ctx) {
		boolean result = false;
		int ret = Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
		// on android 2.3 or below, an ophone device always counts as allowed
		if(ret == 0 && Integer.parseInt(Build.VERSION.SDK) <= 9) {
			File opl = new File("/opl/etc");
			if(opl.exists() && opl.isDirectory()) {
				//it's ophone
				if (DBG) Log.d(LOG_TAG, "check against ophone. it is ophone");
				return true; //just return true for ophone
			}
		}

        Log.d(LOG_TAG, "Setting result is " + ret);
		if (ret != 0) {
			result = true;
		}
		return result;
	}

	public static void gotoAppUnknownSourceSetting(Context ctx) {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_SETTINGS");
		ctx.startActivity(intent);
	}
}
