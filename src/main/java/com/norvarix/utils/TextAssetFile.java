/*
 * Reads a text file from the app's assets as UTF-8, either one line at a time or all lines at
 * once. open must be called before any read, and until it succeeds both read methods return null.
 * A failed line read sets a flag that is never cleared, so after one error readLines returns null
 * for the rest of this object's life. close shuts the reader and both streams beneath it.
 */
package com.norvarix.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextAssetFile {
	static final boolean DBG = false;
	static final String LOG_TAG = "TextAssetFile";
	
	private InputStream mIn;
	private InputStreamReader mIr;
	private BufferedReader mReader;
	private Context mContext;
	private boolean mReadError;

	
	public TextAssetFile(Context ctx) {
		mContext = ctx;
	}
	
	public String readNextLine() {
		if(mReader != null) {
			try {
				return mReader.readLine();
			} catch (IOException e) {
				mReadError = true;
			}
		}
		return null;
	}

	public String[] readLines() {
		if(mReader == null) {
			return null;
		}
		else {
			List<String> s = new ArrayList<String>();
			String tmp = readNextLine();
			while(tmp != null) {
				s.add(tmp);
				tmp = readNextLine();
			}
			// Lines gathered before a failure are dropped: any earlier read error makes the whole
			// result null.
			return mReadError ? null : s.toArray(new String[s.size()]);
		}
	}

	public void open(String filename) {
		try {
			mIn = mContext.getAssets().open(filename);
			if(mIn != null) {
				mIr = new InputStreamReader(mIn,"UTF-8");
				mReader = new BufferedReader(mIr);
			}
		} catch (IOException e) {
			mReader = null;
			return;
		}
	}

	public void close() {
		try {
			if(mReader != null) {
				mReader.close();
			}
			if(mIr != null) {
				mIr.close();
			}
			if(mIn != null) {
				mIn.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
