package com.norvarix.game.arcade2;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.norvarix.Emulator;
import com.norvarix.RomInfo;
import com.norvarix.list.RomListActivityBase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The ROM list: the ROM files found in the ROM folder, kept in a list cache file.
 */
public abstract class RomChooser extends RomListActivityBase {
	static final String LOG_TAG = "RomChooser";
	static final boolean DBG = false;

	protected static final int MSG_REFRESH_ROM_LIST = 1;

	protected boolean mNeedUpdate = false;
	protected RomInfo mLastSelected;

	private boolean mRomFolderScanned = false;
	private Emulator mEngine = new Emulator();

	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the first message rescans the folder; later ones rescan only when mNeedUpdate
			// has been set, and the flag is cleared before each rescan.
			if (msg.what == MSG_REFRESH_ROM_LIST && (!mRomFolderScanned || mNeedUpdate)) {
				mNeedUpdate = false;
				refreshRomList();
			}
		}
	};

	protected abstract String[] getFileFilter();

	protected abstract void onFileSelected(Uri u);

	/* Called once the list is (re)loaded */
	protected void notifyMain() {
	}

	/**
	 * Find the ROM files in the ROM folder, write their paths to the list cache file
	 * and reload the list from it.
	 */
	private void refreshRomList() {
		ArrayList<String> roms = new ArrayList<String>();
		File[] files = new File(getRomDir()).listFiles();
		// listFiles gives null when the folder is missing or unreadable. The cache is then written
		// empty and the list shows nothing.
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && isRomFile(f.getName()))
					roms.add(f.getAbsolutePath());
			}
		}
		// Sorting by full path gives name order within the one folder, e.g. new.zip before
		// old.zip.
		Collections.sort(roms);

		// The cache is rewritten from scratch, so paths no longer in the folder drop out of it. If
		// the write fails, the list still reloads from whatever the cache file holds.
		try (FileWriter fw = new FileWriter(getListCacheFile())) {
			for (String rom : roms)
				fw.write(rom + "\n");
		} catch (IOException e) {
			Log.e(LOG_TAG, "cannot write rom list cache: " + e);
		}

		mRomFolderScanned = true;
		refreshAll(true);
		notifyMain();
	}

	private boolean isRomFile(String name) {
		for (String ext : getFileFilter()) {
			// The extension is matched case-insensitively and needs the dot: "DINO.ZIP" matches
			// "zip", but a file named just "zip" does not.
			if (name.toLowerCase().endsWith("." + ext.toLowerCase()))
				return true;
		}
		return false;
	}

	private String getRomDir() {
		return AppConfig.SDCARD_DIR + "/roms/mame/";
	}

	/**
	 * Load every rom's information off the main thread, then refresh the list.
	 */
	void loadAllRomInfoThread() {
		// The loop runs over this array, copied on the calling thread, so later changes to
		// mCachedRomList don't reach it.
		final RomInfo[] roms = mCachedRomList.toArray(new RomInfo[mCachedRomList.size()]);
		new Thread() {
			public void run() {
				for (RomInfo ri : roms)
					ri.Load(RomInfo.LOAD_MODE_ALL);
				// The refresh goes back through mHandler so the list views are touched on the
				// handler's thread, not on this one.
				mHandler.post(new Runnable() {
					public void run() {
						refreshAll(false);
					}
				});
			}
		}.start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		mLastSelected = getRomInfoAt(position);
		onFileSelected(Uri.fromFile(new File(mLastSelected.romFileName)));
	}

	@Override
	protected String getListCacheFile() {
		return getFilesDir().getAbsolutePath() + "/rom_list_cache.txt";
	}

	@Override
	protected Emulator getEngine() {
		return mEngine;
	}
}
