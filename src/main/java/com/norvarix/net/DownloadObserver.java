package com.norvarix.net;

// Told by the DownloadManager, on the main thread, how its downloads go.
public interface DownloadObserver {
	void onDownloadStart(DownloadItem item);
	void onDownloadProgress(DownloadItem item, int percent);
	void onDownloadInfo(DownloadItem item);
	void onDownloadFail(DownloadItem item, int errCode);
	void onDownloadComplete(DownloadItem item);
}
