package com.norvarix.utils.download;

// Told by a DownloadFile, on the main thread, how its download goes.
public interface Observer {
	void onDownloadStart(String remoteUrl, String localFileName, int fileLength);
	void onDownloadProgress(String remoteUrl, String localFileName, int pos);
	void onDownloadComplete(String remoteUrl, String localFileName);
	void onDownloadFail(String remoteUrl, String localFileName);
	void onDownloadCanceled(String remoteUrl, String localFileName);
}
