/*
 * Asks a MyHttpDownloader to fetch a certificate file from a fixed URL carrying this device's id,
 * handing download events to the caller's listener.
 */
package com.norvarix.utils;

import android.content.Context;

import com.norvarix.net.MyHttpDownloader;

public class MyHelper {
	final static String LOG_TAG = "MyHelper";
	final static boolean DBG = false;

	static public boolean downloadCertsFile(Context ctx, String certFile, MyHttpDownloader.MyDownloaderListener listener) {
		MyHttpDownloader dl = new MyHttpDownloader(ctx, listener, true);
		dl.setCoolDown(2);		
		String url = "http://pay.vendor.example/alipay/getcert.php?app=TigerArcade&id=" + Helper.getMyId(ctx);
		// The method returns true right after starting this, whatever the download's outcome.
		dl.start(url, certFile, false);
		return true;
	}
}
