/*
 * Downloads a new APK of the app named at construction and hands it to the system installer,
 * showing progress in a status notification. showUpgradeDialog asks the user, and its confirm
 * button starts the notification, clears the temp file and starts the download. Because the object
 * is its own download observer, the DownloadFile callbacks land here. Start holds the wake lock,
 * progress updates the notification percentage, and complete, fail or cancel release the lock and
 * post a message code to the caller's handler if one was given.
 */
package com.norvarix.utils.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;

import com.norvarix.utils.Helper;
import com.norvarix.utils.R;
import com.norvarix.utils.WakeLock;
import com.norvarix.utils.download.DownloadFile;
import com.norvarix.utils.download.NotificationStatus;
import com.norvarix.utils.download.Observer;

import java.io.File;

public class AppUpgrade extends DownloadFile implements Observer	{
	static final boolean DBG = false;
	static final String LOG_TAG = "AppUpgrade";
	
	public static final int MSG_APK_NEW_VERSION_AVAILABLE = 2001;
	public static final int MSG_APK_DOWNLOAD_NEW_VERSION = 2002;
	public static final int MSG_APK_UPGRADE_TASK_IDLE = 2099;
	
	/**
	 * Temp directory under external storage, fixed when the class loads; downloadNewVersion saves
	 * to this path plus getLOCAL_TEMP_FILE_NAME.
	 */
	static final String LOCAL_TEMP_FILE_PATH = Environment.getExternalStorageDirectory() + "/.ltiger/tmp/";
	private int mTotalLength;
	private int mLastRate;
	
	private Handler mHandler;
	private Context mContext;
	private NotificationStatus mNotification;
	private WakeLock mLock;
	private String mAppName;
	private String mDisplayAppName;

	public AppUpgrade(Context ctx, Handler handler, Class<?> target, String appName, String appDisplayName) {
		// The download address and target are passed later, to startDownload in
		// downloadNewVersion.
		super(null, null, null);
		mHandler = handler;
		mContext = ctx;
		mAppName = appName;
		mDisplayAppName = appDisplayName;
		mNotification = new NotificationStatus(ctx, target);
		initNotificationResources();
		// Registers this object as the observer of its own download, so the onDownload methods
		// below receive its events.
		this.setObserver(this);
		mLock = new WakeLock(mContext);
	}

	public void stop() {
		this.stopDownload();
		mNotification.cancel();
		mLock.enableSleep();
	}

	private void initNotificationResources() {
		mNotification.initResources(
				R.layout.utils_download_notification_layout,
				R.id.utils_download_prompt,
				R.id.utils_download_rate,
				R.id.utils_download_progressbar,
				mDisplayAppName,
				mContext.getResources().getString(R.string.utils_download_start),
				mContext.getResources().getString(R.string.utils_download_complete),
				mContext.getResources().getString(R.string.utils_download_fail)
				);
	}

	public void onDownloadCanceled(String remoteUrl, String localFileName) {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(MSG_APK_UPGRADE_TASK_IDLE);
		}
		mNotification.cancel();
		mLock.enableSleep();
	}

	public void onDownloadComplete(String remoteUrl, String localFileName) {
		String temp = localFileName;
		temp = temp.toLowerCase();
		// A downloaded .apk that Helper does not accept as an upgrade of this app is handled
		// exactly like a failed download, so no install is started.
		if (temp.endsWith(".apk") && !Helper.isUpgradeOfThisApp(mContext, localFileName)) {
			onDownloadFail(remoteUrl, localFileName); // not installed
			return;
		}
		mNotification.updateProgress(mLastRate, true);
		// Files with other extensions skip the install, and the notification is left showing
		// completion.
		if (temp.endsWith(".apk")){ // .apk
			Helper.installApk(mContext, localFileName);
			mNotification.cancel();
		}
		if (mHandler != null) {
			mHandler.sendEmptyMessage(MSG_APK_NEW_VERSION_AVAILABLE);
		}
		mLock.enableSleep();
	}

	public void onDownloadFail(String remoteUrl, String localFileName) {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(MSG_APK_UPGRADE_TASK_IDLE);
		}
		mNotification.updateProgress(mLastRate, false);
		mLock.enableSleep();
	}

	public void onDownloadProgress(String remoteUrl, String localFileName, int pos) {
		mLastRate = getSafeRate(pos);
		mNotification.updateProgress(mLastRate, true);		
	}

	public void onDownloadStart(String remoteUrl, String localFileName, int fileLength) {
		mTotalLength = fileLength;
		mLastRate = 0;
		// 900 seconds is 15 minutes of CPU wake time; whichever end callback runs releases the
		// lock earlier.
		mLock.disableSleep(900); // 15 mins
	}

	public void showUpgradeDialog(String title, String content, String ok, String cancel) {
		new AlertDialog.Builder(mContext)
		.setTitle(title)
		.setMessage(content)
		.setPositiveButton(ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				downloadNewVersion();
			}
		})
		.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface v, int arg1) {
			}
		})
		.create()
		.show();
	}

	public void showUpgradeDialog(int title, int content, int ok, int cancel) {
		String title_s = mContext.getString(title);
		String content_s = mContext.getString(content);
		String ok_s = mContext.getString(ok);
		String cancel_s = mContext.getString(cancel);
		this.showUpgradeDialog(title_s, content_s, ok_s, cancel_s);
	}

	private void downloadNewVersion() {
		mNotification.start();
		prepareLocalTempFile();
		this.startDownload(getREMOTE_APK_FILE_URL(), LOCAL_TEMP_FILE_PATH, getLOCAL_TEMP_FILE_NAME());
	}

	private void prepareLocalTempFile() {
		// Make sure the local temp dir exists.
		File dir = new File(LOCAL_TEMP_FILE_PATH);
		dir.mkdirs();

		// Remove local temp apk file.
		String tmpFile = LOCAL_TEMP_FILE_PATH + this.getLOCAL_TEMP_FILE_NAME();
		File file = new File(tmpFile);
		if (false != file.exists()) {
			file.delete();
		}
	}

	/**
	 * Converts the byte position to percent done. Above 1 MiB, pos*100 could overflow int, so the
	 * length is first cut into 1% steps: with 2000000 bytes each step is 20000, and pos 500000
	 * gives 25. At or below 1 MiB, pos*100 stays within 104857600. A zero or negative length gives
	 * 0.
	 */
	private int getSafeRate(int pos) {
		if (mTotalLength <= 0) {
			return 0;
		} else if (mTotalLength > 1048576) {
			return (pos / (mTotalLength / 100));
		} else {
			return (pos * 100) / mTotalLength;
		}
	}

	private String getLOCAL_TEMP_FILE_NAME() {
		return "tiger_" + mAppName + ".apk";
	}

	private String getREMOTE_APK_FILE_URL() {
		return "http://apps.updates.example/dl.php?app=tiger" + mAppName;
	}
}
