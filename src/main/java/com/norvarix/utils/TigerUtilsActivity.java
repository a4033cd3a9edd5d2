/*
 * Shows a sample layout and, three seconds after creation, starts a version check from
 * mMainHandler, which also handles the new-version and download messages by building an AppUpgrade
 * and showing its dialog. The mQuit flag, set in onDestroy, makes the handler drop later messages,
 * and onDestroy stops any upgrade still held.
 */
package com.norvarix.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvarix.utils.app.AppUpgrade;
import com.norvarix.utils.app.CheckVersion;

public class TigerUtilsActivity extends Activity
{
	static final boolean DBG = false;
	static final String LOG_TAG = "TigerUtils-lib";
	private boolean mQuit = false;
	private AppUpgrade mUpgrade = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_sample_main);
        
        // The delay is 3000 ms; the message comes back to mMainHandler, which starts the check.
        mMainHandler.sendEmptyMessageDelayed(CheckVersion.MSG_CHECK_NEW_VERSION, 3000);
    }
    
    @Override
	public void onDestroy() {
    	// Set first so messages still queued are ignored by handleMessage after the activity is
    	// gone.
    	mQuit = true;
    	if(mUpgrade != null) {
			mUpgrade.stop();
			mUpgrade = null;
		}
		super.onDestroy();
	}

	private final Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
        	// Keeps a destroyed activity from starting a check or showing a dialog.
        	if(mQuit) {
				return;
			}
            switch (msg.what) {
                case CheckVersion.MSG_CHECK_NEW_VERSION:
                	final CheckVersion cv = new CheckVersion(TigerUtilsActivity.this,mMainHandler, "upgradesample");
                	cv.startCheck();
                	break;
                case CheckVersion.MSG_NEW_VERSION_AVAILABLE:
                case AppUpgrade.MSG_APK_DOWNLOAD_NEW_VERSION:
                	// Either message replaces mUpgrade, which onDestroy later stops.
                	mUpgrade = new AppUpgrade(TigerUtilsActivity.this,
                			mMainHandler,
                			TigerUtilsActivity.class,
                			"sampleApplication",
                			TigerUtilsActivity.this.getResources().getString(R.string.utils_app_name));
                	mUpgrade.showUpgradeDialog(
                			R.string.utils_upgrade_title,
                			R.string.utils_upgrade_content,
                			R.string.utils_upgrade_ensure,
                			R.string.utils_upgrade_cancel
						);
                	break;
                // These messages need no action here.
                case AppUpgrade.MSG_APK_NEW_VERSION_AVAILABLE:
                case AppUpgrade.MSG_APK_UPGRADE_TASK_IDLE:
                default:
                    break;
            }
        }
    };
}
