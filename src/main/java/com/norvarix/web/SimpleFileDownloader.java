/*
 * Each downloadText call starts a thread that downloads the URL into a temporary file, reads it
 * back as UTF-8 text and deletes the file. Results reach the caller's Handler as the message codes
 * given at construction.
 */
package com.norvarix.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvarix.net.MyHttpDownloader;
import com.norvarix.utils.Helper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Fetches a URL's text off the main thread: msgStart, then msgOk with the text in the Bundle
// under KEY_GET_CONTENT_STRING, or msgFail, to the caller's handler.
public class SimpleFileDownloader implements Runnable {

	static final String LOG_TAG = "SimpleFileDownloader";
	static final boolean DBG = false;

	private Handler mHandler;
	private int mMsgStart;
	private int mMsgOk;
	private int mMsgFail;
	private String mUrl;
	private volatile boolean mStopped;

	public SimpleFileDownloader(Handler handler, int msgStart, int msgOk, int msgFail) {
		mHandler = handler;
		mMsgStart = msgStart;
		mMsgOk = msgOk;
		mMsgFail = msgFail;
	}

	public void downloadText(String url) {
		mUrl = url;
		mStopped = false;
		new Thread(this, LOG_TAG).start();
	}

	// no message after this
	public void stopDownload() {
		mStopped = true;
	}

	public void run() {
		// msgStart is sent even when stopDownload came first, because the flag is checked only
		// after the transfer.
		mHandler.sendEmptyMessage(mMsgStart);
		String text = null;
		try {
			File tmp = File.createTempFile("text", null); // $NON-NLS$
			int err = MyHttpDownloader.get(mUrl, tmp, false, new MyHttpDownloader.Progress() {
				public boolean onProgress(int size, int total) {
					// Returning false aborts the transfer, so a stop also ends the network read
					// early.
					return !mStopped;
				}
			});
			if (err == 0) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				InputStream in = new FileInputStream(tmp);
				if (Helper.copyStream(in, bytes)) {
					text = bytes.toString("UTF-8"); // $NON-NLS$
				}
				in.close();
			}
			tmp.delete();
		} catch (IOException e) {
		}
		// A stop suppresses both outcomes, even when the whole text has arrived.
		if (mStopped) {
			return;
		}
		// An HTTP error, an I/O exception and a failed copy all leave text null, and each is
		// reported the same way: msgFail with no error code.
		if (text == null) {
			mHandler.sendEmptyMessage(mMsgFail);
		} else {
			Message msg = mHandler.obtainMessage(mMsgOk);
			Bundle b = new Bundle();
			b.putString("KEY_GET_CONTENT_STRING", text); // $NON-NLS$
			msg.setData(b);
			mHandler.sendMessage(msg);
		}
	}
}
