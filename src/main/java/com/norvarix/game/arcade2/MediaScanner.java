package com.norvarix.game.arcade2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	private MediaScannerConnection conn;

	private String filePath;
	private String mimeType;

	public MediaScanner(Context context) {
		conn = new MediaScannerConnection(context, this);
		conn.connect();
	}

	public void scanFile(String fp, String mt) {
		if (conn.isConnected()) {
			conn.scanFile(fp, mt);
		} else {
			filePath = fp;
			mimeType = mt;
			conn.connect();
		}
	}

	@Override
	public void onMediaScannerConnected() {
		if (filePath != null) {
			conn.scanFile(filePath, mimeType);
		}
		filePath = null;
		mimeType = null;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		conn.disconnect();
	}
}
