package com.norvarix.utils.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PkgInfo {
	private static String LOG_TAG = "AppPkgInfo";
	private static boolean DBG = false;
	private Context mCtx;

	public PkgInfo(Context ctx) {
		mCtx = ctx;
	}

	public boolean isPkgInstalled(String pkgname) {
		PackageInfo pi = this.getPackageInfo(pkgname);
		if (pi == null) {
			return false;
		}
		return true;
	}

	/**
	 * check if we need to install a new version
	 */
	public boolean isPkgUpgradeNeeded(String pkgname, int versionCode) {
		PackageInfo pi = this.getPackageInfo(pkgname);
		if (pi == null) {
			return true; // package not installed
		}
		if (pi.versionCode < versionCode ) {
			return true;
		}
		return false;
	}

	/**
     * Check the validity of downloaded file.  Verify if it's valid apk file
     * @param filepathname: the path and full name of the apk file to be checked
     * @return true if apk file is valid, false if the apk file is invalid which should be deleted.
     */
	public boolean validateApkFile(String filepathname) {
		return PkgInfo.validateApkFile(mCtx, filepathname);
	}

	/**
     * Check the validity of downloaded file.  Verify if it's valid apk file
     * @param filepathname: the path and full name of the apk file to be checked
     * @return true if apk file is valid, false if the apk file is invalid which should be deleted.
     */
	public static boolean validateApkFile(Context ctx, String filepathname) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pkginfo = null;

		pkginfo = pm.getPackageArchiveInfo(filepathname, 0);
		if (pkginfo != null) {
			return true;
		}
		return false;
	}

	/**
	 * get package info of specified package name.
	 * pkgName: package name.
	 * @return null: special flag display that the package is not been installed.
	 */
	private PackageInfo getPackageInfo(String pkgname) {
		if (DBG) Log.d(LOG_TAG, "get package info of "+ pkgname);
		PackageManager pm = mCtx.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(pkgname, 0);
		} catch (PackageManager.NameNotFoundException e) {
			if (DBG) Log.e(LOG_TAG, e.toString());
		}
		if (DBG && pi == null) {
			Log.w(LOG_TAG, "get package info of " + pkgname + " failed");
		}
		return pi;
	}
}
