// Stand-in for the WiYun SDK's utilities (com.wiyun.common.utils.Utilities): the ad cache folder on the
// external storage, reading a file, a URL's extension.
package com.wiyun.common.utils;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utilities {

	static final String LOG_TAG = "Utilities";
	static final boolean DBG = false;

	/** the ad cache folder, ending with a slash */
	public static String getWiAdCachePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/wiyun/wiad/cache/";
	}

	/** the file's bytes, or null when it cannot be read */
	public static byte[] dataOfFile(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
			return out.toByteArray();
		} catch (IOException e) {
			Log.w(LOG_TAG, "cannot read " + file + ": " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** the extension of the URL's last path segment (query and fragment left out), "" when none */
	public static String getExtension(String url) {
		if (url == null)
			return "";
		String path = url.replaceFirst("[?#].*$", "");
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return (dot >= 0) ? name.substring(dot + 1) : "";
	}
}
