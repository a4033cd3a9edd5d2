package com.norvarix.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvarix.utils.Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads one file off the main thread and answers on the main thread.
// get() is the one HTTP transfer all the app's downloaders use.
public class MyHttpDownloader implements Runnable {

	static final String LOG_TAG = "MyHttpDownloader";
	static final boolean DBG = false;

	public static final int ERR_IO = -1;
	static final int TIMEOUT = 30000;

	public interface MyDownloaderListener {
		void onFail(int errCode);
		void onOk(String localFile);
		void onQuit();
	}

	// Told the bytes so far and the total (-1 when unknown); answers false to stop the transfer.
	public interface Progress {
		boolean onProgress(int size, int total);
	}

	private Context mContext;
	private MyDownloaderListener mListener;
	private boolean mKeepOld;
	private int mCoolDown;
	private String mUrl;
	private String mSaveTo;
	private boolean mResume;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	// keepOld: the file is replaced only by a complete download, a failed one leaves the old file.
	public MyHttpDownloader(Context ctx, MyDownloaderListener listener, boolean keepOld) {
		mContext = ctx;
		mListener = listener;
		mKeepOld = keepOld;
	}

	// seconds to wait before the request
	public void setCoolDown(int seconds) {
		mCoolDown = seconds;
	}

	// resume: continue a partial file when the server sends the rest
	public void start(String url, String saveTo, boolean resume) {
		mUrl = url;
		mSaveTo = saveTo;
		mResume = resume;
		new Thread(this, LOG_TAG).start();
	}

	public void run() {
		try {
			Thread.sleep(mCoolDown * 1000L);
		} catch (InterruptedException e) {
		}
		File file = new File(mKeepOld ? mSaveTo + ".tmp" : mSaveTo); // $NON-NLS$
		int err = get(mUrl, file, mResume, null);
		if (err == 0 && mKeepOld && !file.renameTo(new File(mSaveTo))) {
			err = ERR_IO;
		}
		final int result = err;
		mHandler.post(new Runnable() {
			public void run() {
				// the screen that asked is gone: no answer but quit
				if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
					mListener.onQuit();
				} else if (result == 0) {
					mListener.onOk(mSaveTo);
				} else {
					mListener.onFail(result);
				}
			}
		});
	}

	// GETs url into file (appending when resume and the server sends the rest, 206).
	// Returns 0 when the whole file arrived, else the HTTP status or ERR_IO.
	public static int get(String url, File file, boolean resume, Progress progress) {
		HttpURLConnection conn = null;
		CountingStream out = null;
		try {
			long have = (resume && file.exists()) ? file.length() : 0;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (have > 0) {
				conn.setRequestProperty("Range", "bytes=" + have + "-"); // $NON-NLS$
			}
			int code = conn.getResponseCode();
			if (DBG) Log.d(LOG_TAG, "GET " + url + " -> " + code);
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				return code;
			}
			int start = (code == HttpURLConnection.HTTP_PARTIAL) ? (int) have : 0;
			int total = (conn.getContentLength() < 0) ? -1 : start + conn.getContentLength();
			if (progress != null && !progress.onProgress(start, total)) {
				return ERR_IO;
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new CountingStream(new FileOutputStream(file, start > 0), start, total, progress);
			boolean ok = Helper.copyStream(conn.getInputStream(), out);
			return (ok && (total < 0 || out.mSize == total)) ? 0 : ERR_IO;
		} catch (IOException e) {
			Log.w(LOG_TAG, url + ": " + e);
			return ERR_IO;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static class CountingStream extends FilterOutputStream {
		int mSize;
		int mTotal;
		Progress mProgress;

		CountingStream(OutputStream out, int size, int total, Progress progress) {
			super(out);
			mSize = size;
			mTotal = total;
			mProgress = progress;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			mSize += len;
			if (mProgress != null && !mProgress.onProgress(mSize, mTotal)) {
				throw new InterruptedIOException("stopped"); // $NON-NLS$
			}
		}
	}
}
