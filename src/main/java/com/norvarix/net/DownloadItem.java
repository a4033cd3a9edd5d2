/*
 * Carries one download's URL, destination and byte counts, which DownloadManager updates from its
 * worker thread. target is null when no status-bar notification is wanted, and status holds that
 * notification once it has been shown.
 */
package com.norvarix.net;

import com.norvarix.utils.download.NotificationStatus;

// One download queued in the DownloadManager.
public class DownloadItem {

	static final String LOG_TAG = "DownloadItem";
	static final boolean DBG = false;

	public String url;
	public String saveto;
	public int downloadedSize;
	public int totalSize;

	boolean overwrite;
	Class<?> target;
	NotificationStatus status;

	DownloadItem(String url, String saveto, boolean overwrite, Class<?> target) {
		this.url = url;
		this.saveto = saveto;
		this.overwrite = overwrite;
		this.target = target;
	}
}
