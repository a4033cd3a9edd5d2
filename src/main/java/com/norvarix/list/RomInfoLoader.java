/*
 * Runs a full RomInfo load on a new background thread and passes the loaded object to a callback
 * through a Handler, so the callback runs on the looper of the thread that called load(). The one
 * shared instance is created on the first getInstance() call.
 */
package com.norvarix.list;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norvarix.RomInfo;

public class RomInfoLoader {
	static final String LOG_TAG = "RomInfoLoader";
	static final boolean DBG = false;
	
	public static interface RomInfoLoaderCallback {
		void onRomInfoLoaded(RomInfo romInfo);
	}
	
	private static RomInfoLoader _instance;
	
	private RomInfoLoader() {
		
	}
	
	public static RomInfoLoader getInstance() {
		if (_instance == null) {
			_instance = new RomInfoLoader();
		}
		return _instance;
	}
	
	public RomInfo load(final RomInfo romInfo, final RomInfoLoaderCallback callback) {
		// Created on the calling thread, so messages sent from the worker are handled back on that
		// thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				RomInfo ri = (RomInfo)msg.obj;
				callback.onRomInfoLoaded(ri);
			}
		};
		Log.d(LOG_TAG, "Thread loading rom info..." + romInfo.romFileName + ", engine=" + romInfo.getEngine());
		
		Thread thread = new Thread() {
			public void run() {
				// A message is sent only when the load succeeds; after a failed load the callback
				// is not called.
				if (romInfo.Load(RomInfo.LOAD_MODE_ALL)) {
					handler.obtainMessage(0, romInfo);
					handler.sendMessage(handler.obtainMessage(0, romInfo));
				}
			}
		};
		thread.start();
		return null;
	}
}
