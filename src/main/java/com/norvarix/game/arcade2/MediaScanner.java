/*
 * Sends file paths to the media scanner. A path is scanned at once when the connection is up;
 * otherwise it is queued in two parallel lists, with its MIME type, and flushed in order once the
 * connection opens. Each finished scan disconnects, so the next request reconnects.
 */
package com.norvarix.game.arcade2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	private MediaScannerConnection conn;

	private ArrayList<String> filePath = new ArrayList<String>();
	private ArrayList<String> mimeType = new ArrayList<String>();

	public MediaScanner(Context context) {
		conn = new MediaScannerConnection(context, this);
		conn.connect();
	}

	public void scanFile(String fp, String mt) {
		if (conn.isConnected()) {
			conn.scanFile(fp, mt);
		} else {
			filePath.add(fp);
			mimeType.add(mt);
			conn.connect();
		}
	}

	@Override
	public void onMediaScannerConnected() {
		for (int i = 0; i < filePath.size(); i++) {
			conn.scanFile(filePath.get(i), mimeType.get(i));
		}
		filePath.clear();
		mimeType.clear();
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		conn.disconnect();
	}
}
