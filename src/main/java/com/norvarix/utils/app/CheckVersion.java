/*
 * Checks whether a newer build of the named app is published, asking the server at most once per
 * expiry period. When the last stored check is older than the period, startCheck downloads the
 * remote version code as text. The reply comes back as messages to mCheckVersionHandler, which
 * caches the code and the check time in the default shared preferences. Within the period, the
 * cached code is compared with this package's versionCode instead. Either way, a higher remote
 * code posts MSG_NEW_VERSION_AVAILABLE to the caller's handler.
 */
package com.norvarix.utils.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norvarix.web.SimpleFileDownloader;

import java.util.Calendar;

public class CheckVersion	{
	static final boolean DBG = false;
	static final String LOG_TAG = "CheckVersion";
	
	public static final int ONE_HOUR = 1000 * 60 * 60;
	public static final int ONE_DAY = ONE_HOUR * 24;
	/**
	 * 30L makes the product long: 86400000 * 30 is 2592000000, which is past the int range.
	 */
	public static final long ONE_MONTH = ONE_DAY * 30L;
	public static final int MSG_NEW_VERSION_AVAILABLE = 1001;
	public static final int MSG_CHECK_NEW_VERSION = 1002;

	static final String SETTING_VERSION_CODE = "SETTING_VERSION_CODE";
	static final String SETTING_VERSION_LAST_CHECK = "VERSION_LAST_CHECK_DATETIME";
	/**
	 * Despite the name this is in milliseconds: 7 days is 604800000, and it is the default for
	 * mExpired in isExpired.
	 */
	static final int DEFAULT_EXPIRED_DAYS = ONE_DAY * 7;
	static final int MSG_START_DOWNLOAD = 100;
	static final int MSG_DOWNLOAD_OK = 101;
	static final int MSG_DOWNLOAD_FAIL = 102;

	private SimpleFileDownloader mDownloader;
	private long mExpired = DEFAULT_EXPIRED_DAYS;
	private Handler mHandler;
	private Context mContext;
	private String mAppName;

	public CheckVersion(Context ctx, Handler handler, String appName) {
		mHandler = handler;
		mContext = ctx;
		mAppName = appName;
		mDownloader = null;
	}
	
	public void startCheck() {
		this.startCheck(DEFAULT_EXPIRED_DAYS);
	}
	
	/**
	 * expiredTimeCycle is in milliseconds, such as ONE_DAY or ONE_MONTH.
	 */
	public void startCheck(long expiredTimeCycle) {
		mExpired = expiredTimeCycle;
		if(isExpired()){
			Log.d(LOG_TAG, "expired, check now");
		    mDownloader = new SimpleFileDownloader(mCheckVersionHandler, MSG_START_DOWNLOAD, MSG_DOWNLOAD_OK, MSG_DOWNLOAD_FAIL);
		    mDownloader.downloadText(getREMOTE_VERSION_FILE_URL());
		} else if(isUpdateRequired()){
			this.notifyNewVersionAvailable();
		}
	}
	
	public void stopCheck() {
		if (mDownloader != null) {
			mDownloader.stopDownload();
		}
	}

	private int getLocalVersion() {
		// Stays 0 when the package lookup fails, so any cached code above 0 then counts as newer.
		int code = 0;
		try {
			code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return code;
	}

	private String getREMOTE_VERSION_FILE_URL() {
		return "http://apps.updates.example/version.php?app=tiger" + mAppName;
	}
	
	private boolean isExpired() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		Calendar rightNow = Calendar.getInstance();
		long now = rightNow.getTime().getTime();
		// With no stored time, t is 0 and the difference is the full current epoch time, so a
		// first check is expired unless the period exceeds that.
		long t = settings.getLong(SETTING_VERSION_LAST_CHECK, 0);
		Log.d(LOG_TAG, "check diff is " + (now - t) + " ms");
		return (now - t > mExpired);
	}

    private int getVerionCodeFromCache(){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        int version = settings.getInt(SETTING_VERSION_CODE, 0);
	    return version;
    }

    //put default cache remote version code to preference
    private void putVerionCodeInCache(int versionCode){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Code and time are committed separately, and this is the only place the check time is
        // written, so a download that fails leaves the period expired.
        settings.edit().putInt(SETTING_VERSION_CODE, versionCode).commit();
        Calendar rightNow = Calendar.getInstance();
		long now = rightNow.getTime().getTime();
		settings.edit().putLong(SETTING_VERSION_LAST_CHECK, now).commit();
    }

    //has an update available?
	private boolean isUpdateRequired() {
		int serverVersionCode = getVerionCodeFromCache();
		int localVersionCode = getLocalVersion();

		return (serverVersionCode > localVersionCode);
	}

	/**
	 * Built without a looper argument, so it runs on the looper of the thread that creates this
	 * object; the downloader reports through it using the three MSG_ codes given in startCheck.
	 */
	private final Handler mCheckVersionHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            Log.d(LOG_TAG, "recv msg (" + msg.what + ")");
            switch (msg.what) {
                case MSG_DOWNLOAD_OK:
                    final Bundle b = msg.getData();
                    if (b != null) {
                        // The downloader puts the fetched text under this key; it is parsed as a
                        // single integer, with surrounding whitespace allowed.
                        final String remoteVersion = b.getString("KEY_GET_CONTENT_STRING");

                        int version = 0;
                        try {
                        	version = Integer.parseInt(remoteVersion.trim());
                        } catch (NumberFormatException e) {
                        	break; // no version number: nothing cached, asked again next time
                        }
                        onRemoteVesionCodeChanged(version);
                    }
                    break;
                case MSG_DOWNLOAD_FAIL:
                default:
		    		break;
            }
        }
    };

    //when new version code has arrived, we should save it in cache
    private void onRemoteVesionCodeChanged(int remoteVersionCode){
    	putVerionCodeInCache(remoteVersionCode);
        if (isUpdateRequired()) {
            this.notifyNewVersionAvailable();
        }
    }
	
	private void notifyNewVersionAvailable() {
		if (mHandler != null) {
        	mHandler.sendEmptyMessage(MSG_NEW_VERSION_AVAILABLE);
        }
	}
}
