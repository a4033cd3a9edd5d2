/*
 * A ListActivity base that shows roms named in a cache file, one path per line, through a
 * RomListAdapter. The adapter wraps mCachedRomList itself, so the methods here change that list in
 * place and then tell the adapter to redraw. Subclasses supply the cache file path, the emulator
 * engine given to each RomInfo, and an optional sort order.
 */
package com.norvarix.list;

import android.app.ListActivity;
import android.os.Bundle;

import com.norvarix.Emulator;
import com.norvarix.RomInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RomListActivityBase extends ListActivity {
	static final String LOG_TAG = "RomListActivity";
	static final boolean DBG = false;
	
	/**
	 * Backing list of the adapter; its contents are replaced, never the list object, so the
	 * adapter keeps seeing the current entries.
	 */
	protected ArrayList<RomInfo> mCachedRomList;
	private RomListAdapter mListAdapter;
	/**
	 * Set once a cache file has been read to its end; until then getList reads the file.
	 */
	private boolean mRomListLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCachedRomList = new ArrayList<RomInfo>();
		// The adapter is built here on first use, which loads the list from the cache file before
		// the adapter wraps it.
		setListAdapter(getAdapter());
	}
	
	public int getRomCount() {
		return mCachedRomList.size();
	}

	/**
	 * Refresh the whole list.
	 */
	public void refreshAll(boolean bForceReload) {
		// Without force the adapter just redraws the current list; with force the list is refilled
		// from the cache file in place first.
		if (bForceReload) {
			loadFromCacheFile(getListCacheFile());
		}
		mListAdapter.notifyDataSetChanged();
	}
	
	protected RomInfo getRomInfoAt(int position) {
		return (RomInfo)getListAdapter().getItem(position);
	}

	/**
	 * The View Logic: get the adapter, which will generate the view.
	 */
	private RomListAdapter getAdapter() {
		if (mListAdapter == null) {
			mListAdapter = new RomListAdapter(this, getList(false));
		}
		return mListAdapter;
	}

	/**
	 * The Model Logic: load rom info's and get a rom info list.
	 */
	private List<RomInfo> getList(boolean forceUpdate) {
		if (!mRomListLoaded || forceUpdate) {
			loadFromCacheFile(getListCacheFile());
		}
		return mCachedRomList;
	}

	protected void remove(int position) {
		RomInfo info = getRomInfoAt(position);
		// Removes the first entry equal to the one the adapter reports at that position.
		mCachedRomList.remove(info);
		mListAdapter.notifyDataSetChanged();
	}

	protected void add(String romFile) {
		RomInfo info = new RomInfo(romFile, getEngine());
		// No adapter notification is sent here; the new row shows after a later notify such as
		// refreshAll(false).
		mCachedRomList.add(info);
	}

	protected void update(int position) {
		RomInfo info = getRomInfoAt(position);
		// Marks the entry changed, so the adapter's next getView reloads its info in the
		// background.
		info.notifyInfoChanged();
		mListAdapter.notifyDataSetChanged();
	}

	protected void update(final RomInfo romInfo) {
		romInfo.notifyInfoChanged();
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Update the content list from cache file.
	 * 
	 * @param listCache
	 *            Update from which cache file.
	 * @return The how many items updated.
	 */
	private int loadFromCacheFile(String listCache) {
		// Cleared first: a missing file returns an empty list and leaves mRomListLoaded as it was.
		mCachedRomList.clear();

		File fc = new File(listCache);
		if (!fc.exists()) {
			return 0;
		}

		FileReader fr;
		try {
			fr = new FileReader(fc);
			BufferedReader br = new BufferedReader(fr);

			String romFile;
			try {
				while ((romFile = br.readLine()) != null) {
					if (!new File(romFile).exists()) {
						continue;
					}
					RomInfo romInfo = new RomInfo(romFile, getEngine());
					mCachedRomList.add(romInfo);
				}
				
				// Reached only after a full read; an IOException leaves the flag unchanged, so a
				// later getList(false) reads the file again.
				mRomListLoaded = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both readers are closed whether or not reading failed; errors on close are
				// ignored.
				try {
					br.close();
					fr.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Sorting runs on whatever was loaded, including a list cut short by a read error.
		Comparator<RomInfo> comp = getComparator();
		if (comp != null) {
			Collections.sort(mCachedRomList, comp);
		}

		return mCachedRomList.size();
	}

	protected Comparator<RomInfo> getComparator() {
		return null;
	}
	
	// Interface for concrete class to implement.
	protected abstract String getListCacheFile();
	protected abstract Emulator getEngine();
}
