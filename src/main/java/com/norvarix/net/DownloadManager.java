/*
 * Keeps one shared queue of DownloadItems that a single worker thread drains in order, each
 * through MyHttpDownloader.get. add() only queues, and start() spawns the worker only when none is
 * running and the queue is not empty. Every event is posted to the main looper. There it first
 * drives the item's notification, if the item has a target, and then goes to a copy of the
 * observer list. stop() empties the queue and makes the progress callback abort the current
 * transfer.
 */
package com.norvarix.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvarix.utils.R;
import com.norvarix.utils.download.NotificationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

// A queue of HTTP downloads run one at a time off the main thread; tells its observers on the main thread.
public class DownloadManager implements Runnable {

	static final String LOG_TAG = "DownloadManager";
	static final boolean DBG = false;

	static final int START = 0;
	static final int INFO = 1;
	static final int PROGRESS = 2;
	static final int COMPLETE = 3;
	static final int FAIL = 4;

	private static DownloadManager sInstance;

	private Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final LinkedList<DownloadItem> mQueue = new LinkedList<DownloadItem>();
	private final ArrayList<DownloadObserver> mObservers = new ArrayList<DownloadObserver>();
	private Thread mThread;
	/**
	 * Volatile because the worker reads it inside the progress callback while stop() and start()
	 * write it from other threads.
	 */
	private volatile boolean mStop;

	/**
	 * Swaps in the latest caller's application context each time, so the singleton never holds on
	 * to an activity.
	 */
	public static synchronized DownloadManager getInstance(Context ctx) {
		if (sInstance == null) {
			sInstance = new DownloadManager();
		}
		sInstance.mContext = ctx.getApplicationContext();
		return sInstance;
	}

	// overwrite: fetch the file anew, else continue a partial one;
	// notify: show the download in the status bar, a tap opens target.
	public synchronized DownloadItem add(String url, String saveto, boolean overwrite, boolean notify, Class<?> target) {
		DownloadItem item = new DownloadItem(url, saveto, overwrite, notify ? target : null);
		mQueue.add(item);
		return item;
	}

	/**
	 * An observer that is already registered is not added twice, so it hears each event once.
	 */
	public void addObserver(DownloadObserver observer) {
		if (!mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	public void removeObserver(DownloadObserver observer) {
		mObservers.remove(observer);
	}

	public synchronized void start() {
		mStop = false;
		if (mThread == null && !mQueue.isEmpty()) {
			mThread = new Thread(this, LOG_TAG);
			mThread.start();
		}
	}

	// drops the queue and stops the running download (its observers hear it failed)
	public synchronized void stop() {
		mStop = true;
		mQueue.clear();
	}

	public synchronized boolean isRunning() {
		return mThread != null;
	}

	/**
	 * Clearing mThread here, under the same lock as add() and start(), is how the worker marks
	 * itself finished; an item added after that point needs another start().
	 */
	private synchronized DownloadItem next() {
		if (mStop || mQueue.isEmpty()) {
			mThread = null;
			return null;
		}
		return mQueue.removeFirst();
	}

	public void run() {
		DownloadItem item;
		while ((item = next()) != null) {
			download(item);
		}
	}

	private void download(final DownloadItem item) {
		report(item, START, 0);
		// The resume flag is the inverse of overwrite, so overwrite false continues an existing
		// partial file with a Range request.
		int err = MyHttpDownloader.get(item.url, new File(item.saveto), !item.overwrite, new MyHttpDownloader.Progress() {
			int mPercent = -1;

			public boolean onProgress(int size, int total) {
				item.downloadedSize = size;
				// The first callback comes before any bytes are written and carries the total, so
				// INFO fires then; it fires again only if the total changes.
				if (total != item.totalSize) {
					item.totalSize = total;
					report(item, INFO, 0);
				}
				// Long math avoids int overflow. For example, 30000000 of 60000000 bytes gives
				// 3000000000 / 60000000 = 50. An unknown total (-1) gives 0.
				int percent = (total > 0) ? (int) (size * 100L / total) : 0;
				// PROGRESS is posted only when the whole percent changes, so each file gets at
				// most 101 progress events (0 to 100).
				if (percent != mPercent) {
					mPercent = percent;
					report(item, PROGRESS, percent);
				}
				// Returning false makes get() abort with ERR_IO, which is how stop() ends the
				// running download as a failure.
				return !mStop;
			}
		});
		// err is the HTTP status or ERR_IO, and it becomes the errCode observers receive.
		report(item, (err == 0) ? COMPLETE : FAIL, err);
	}

	private void report(final DownloadItem item, final int what, final int arg) {
		mHandler.post(new Runnable() {
			public void run() {
				// Posts run in order on the main looper, so START always creates item.status
				// before any later event in showStatus uses it.
				if (item.target != null) {
					showStatus(item, what, arg);
				}
				// A copy is iterated so that an observer can remove itself from inside a callback.
				for (DownloadObserver o : new ArrayList<DownloadObserver>(mObservers)) {
					switch (what) {
					case START:
						o.onDownloadStart(item);
						break;
					case INFO:
						o.onDownloadInfo(item);
						break;
					case PROGRESS:
						o.onDownloadProgress(item, arg);
						break;
					case COMPLETE:
						o.onDownloadComplete(item);
						break;
					default:
						o.onDownloadFail(item, arg);
						break;
					}
				}
			}
		});
	}

	private void showStatus(DownloadItem item, int what, int arg) {
		if (what == START) {
			item.status = new NotificationStatus(mContext, item.target);
			item.status.initResources(R.layout.utils_download_notification_layout, R.id.utils_download_prompt,
					R.id.utils_download_rate, R.id.utils_download_progressbar, new File(item.saveto).getName(),
					mContext.getString(R.string.utils_download_start), mContext.getString(R.string.utils_download_complete),
					mContext.getString(R.string.utils_download_fail));
			item.status.start();
		} else if (what == PROGRESS) {
			item.status.updateProgress(arg, true);
		} else if (what == COMPLETE) {
			item.status.updateProgress(100, true);
		} else if (what == FAIL) {
			// A failed download leaves the bar at its byte ratio; for example, 512 of 2048 bytes
			// shows 25%.
			item.status.updateProgress((item.totalSize > 0) ? (int) (item.downloadedSize * 100L / item.totalSize) : 0, false);
		}
	}
}
