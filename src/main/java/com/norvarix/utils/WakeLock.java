/*
 * Holds a partial CPU wake lock and a Wi-Fi lock together, so work can go on while the device
 * would otherwise sleep. Neither lock is reference counted. mSleepDisabled lets only the first
 * disableSleep acquire them and only a matching enableSleep release them, so repeated calls in
 * either direction do nothing.
 */
package com.norvarix.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

public class WakeLock {
	private static final boolean DBG = false;
	static final String LOG_TAG = "WakeLock";
	PowerManager.WakeLock lock;
	WifiManager.WifiLock wifilock;
	boolean mSleepDisabled = false;
	
	public WakeLock(Context ctx) {
		PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
		lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLock");
		lock.setReferenceCounted(false);
		
		WifiManager wManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		wifilock = wManager.createWifiLock("WakeLock");
		wifilock.setReferenceCounted(false);
	}
	
	public synchronized void disableSleep() {
		if(lock != null && false == mSleepDisabled) {
			mSleepDisabled  = true;
			lock.acquire();
			wifilock.acquire();
		}
	}
	
	public synchronized void disableSleep(int nsecs) {
		if(lock != null && false == mSleepDisabled) {
			mSleepDisabled  = true;
			// nsecs is in seconds, so 900 gives a 900000 ms timeout. Only the CPU lock gets the
			// timeout; the Wi-Fi lock and the flag stay set until enableSleep.
			lock.acquire(nsecs * 1000);
			wifilock.acquire();
		}
	}
	
	public synchronized void enableSleep() {
		if(lock != null && true == mSleepDisabled) {
			mSleepDisabled  = false;
			lock.release();
			wifilock.release();
		}
	}
}
