/*
 * Each startDownload call spawns a thread that fetches the URL anew into the given directory and
 * name through MyHttpDownloader.get. Every event is posted to the main looper and handed to
 * whatever Observer is set at that moment. stopDownload only raises a flag, which the progress
 * callback returns to abort the transfer, and which turns the final event into CANCELED.
 */
package com.norvarix.utils.download;

import android.os.Handler;
import android.os.Looper;

import com.norvarix.net.MyHttpDownloader;

import java.io.File;

// Downloads a file off the main thread, reporting to its Observer on the main thread.
public class DownloadFile implements Runnable {

	static final String LOG_TAG = "DownloadFile";
	static final boolean DBG = false;

	static final int START = 0;
	static final int PROGRESS = 1;
	static final int COMPLETE = 2;
	static final int FAIL = 3;
	static final int CANCELED = 4;

	private String mUrl;
	private String mLocalPath;
	private String mLocalName;
	private Observer mObserver;
	private volatile boolean mStopped;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * startDownload overwrites these values, and only its arguments decide what is fetched.
	 */
	public DownloadFile(String url, String localPath, String localName) {
		mUrl = url;
		mLocalPath = localPath;
		mLocalName = localName;
	}

	public void setObserver(Observer observer) {
		mObserver = observer;
	}

	public void startDownload(String url, String localPath, String localName) {
		mUrl = url;
		mLocalPath = localPath;
		mLocalName = localName;
		mStopped = false;
		new Thread(this, LOG_TAG).start();
	}

	public void stopDownload() {
		mStopped = true;
	}

	public void run() {
		final String url = mUrl;
		final String file = new File(mLocalPath, mLocalName).getPath();
		int err = MyHttpDownloader.get(url, new File(file), false, new MyHttpDownloader.Progress() {
			int mLast = -1;

			public boolean onProgress(int size, int total) {
				// the first call comes with the length; then one a percent (each block when the length is unknown)
				int step = (total > 0) ? (int) (size * 100L / total) : size;
				// mLast starts at -1, so the first call, made before any bytes arrive, becomes
				// START carrying the file length (-1 when unknown).
				if (mLast < 0) {
					report(START, url, file, total);
				} else if (step != mLast) {
					report(PROGRESS, url, file, size);
				}
				mLast = step;
				return !mStopped;
			}
		});
		// An HTTP error before any progress call sends FAIL with no START before it; a stop
		// outranks any error code.
		report(mStopped ? CANCELED : (err == 0) ? COMPLETE : FAIL, url, file, 0);
	}

	private void report(final int what, final String url, final String file, final int arg) {
		mHandler.post(new Runnable() {
			public void run() {
				if (mObserver == null) {
					return;
				}
				switch (what) {
				case START:
					mObserver.onDownloadStart(url, file, arg);
					break;
				case PROGRESS:
					mObserver.onDownloadProgress(url, file, arg);
					break;
				case COMPLETE:
					mObserver.onDownloadComplete(url, file);
					break;
				case FAIL:
					mObserver.onDownloadFail(url, file);
					break;
				default:
					mObserver.onDownloadCanceled(url, file);
					break;
				}
			}
		});
	}
}
