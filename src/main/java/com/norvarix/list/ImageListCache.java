/*
 * An abstract list activity base whose items come from a cache file that lists one file path per
 * line. On create and on refresh it rereads that file, skips paths that no longer exist, and
 * builds one map per entry holding the path, a title, a summary, its read-order index and a
 * bitmap, all supplied by subclass hooks. The list is then sorted if the subclass gives a
 * comparator. The parent's item accessors are answered from these maps by list position.
 */
package com.norvarix.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public abstract class ImageListCache extends ImageListBase {
	public static final String ITEM_BITMAP = "ITEM_BITMAP";
	public static final String ITEM_FILE = "ITEM_FILE";
	public static final String ITEM_TITLE = "ITEM_TITLE";
	public static final String ITEM_SUMMARY = "ITEM_SUMMARY";
	public static final String ITEM_INDEX = "ITEM_INDEX";
	
	/**
	 * One map per listed file, keyed by the ITEM_ constants; after sorting, a map's list position
	 * can differ from the ITEM_INDEX stored in it.
	 */
	private ArrayList<HashMap<String, Object>> mContentList;
	
	protected static final String LOG_TAG = "ImageListCache";
	private static final boolean DBG = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContentList = new ArrayList<HashMap<String, Object>>();
		// Filled before the parent's onCreate runs, so the items already exist during the parent's
		// setup.
		updateListFromCacheFile(getCacheFile());
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getItemCount() {
		return mContentList.size();
	}
	
	@Override
	protected Bitmap getItemImage(int index) {
		return (Bitmap)getItemObject(index).get(ITEM_BITMAP);
	}

	@Override
	protected String getItemTitle(int index) {
		return (String)getItemObject(index).get(ITEM_TITLE);
	}

	@Override
	protected String getItemSummary(int index) {
		return (String)getItemObject(index).get(ITEM_SUMMARY);
	}

	@Override
	protected HashMap<String, Object> getItemObject(int index) {
		return mContentList.get(index);
	}

	/**
	 * Decodes a whole image file; any exception, such as a missing file or a null path, yields
	 * null, which setNode then stores as the bitmap.
	 */
	protected Bitmap decodeBitmapFile(String file) {
		try {
			FileInputStream fs = new FileInputStream(file);
			if (fs != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(fs);
				fs.close();
				return bitmap;
			}
		} catch (Exception e) {
		}
		return null;
	}

	protected String getItemRaw(int index) {
		return (String)getItemObject(index).get(ITEM_FILE);
	}

	/**
	 * Gives -1 for a null map, otherwise the index the entry had in read order, before any
	 * sorting.
	 */
	protected int getNodeIndex(HashMap<String, Object> obj) {
		if (obj == null)
			return -1;
		return (Integer)obj.get(ITEM_INDEX);
	}

	private void setNode(HashMap<String, Object> node, String file, int index) {
		// Should be the first line.
		prepareNewNode(file, index);
		
		node.put(ITEM_FILE, file);
		node.put(ITEM_TITLE, getTitle(index));
		node.put(ITEM_SUMMARY, getSummary(index));
		node.put(ITEM_INDEX, new Integer(index));
		
		// A bitmap from the subclass takes precedence; only when it is null is the file named by
		// getBitmapFile decoded.
		Bitmap n = getBitmap(index);
		if (n != null) {
			node.put(ITEM_BITMAP, n);
		} else {
			node.put(ITEM_BITMAP, decodeBitmapFile(getBitmapFile(index)));
		}
	}
	
	/**
	 * Update the content list from cache file.
	 * @param cacheFile Update from which cache file.
	 * @return The how many items updated.
	 */
	private int updateListFromCacheFile(String cacheFile) {
		// Cleared first, so a missing cache file leaves an empty list rather than stale entries.
		mContentList.clear();
    	
        File fc = new File(cacheFile);
        if (!fc.exists()) {
        	return 0;
        }
        
        FileReader fr;
        try {
			fr = new FileReader(fc);
			BufferedReader br = new BufferedReader(fr, 2048);
			
			String romFile;
			// Counts only paths that exist, e.g. lines a, missing b, c give a index 0 and c index
			// 1.
			int index = 0;
			try {
				while ((romFile = br.readLine()) != null) {
					if (!new File(romFile).exists()) {
						continue;
					}
					HashMap<String, Object> node = new HashMap<String, Object>();
					// The map is added first and then filled in place by setNode.
					mContentList.add(node);
					setNode(node, romFile, index);
					++index;
				}
				
				// The readers are closed only when the end of the file is reached; on a read error
				// the trace is printed and the entries read so far are kept.
				br.close();
				fr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        
        // Sorting happens after all maps are built, so list positions follow the comparator while
        // ITEM_INDEX keeps the file order.
        Comparator comp = getComparator();
        if (comp != null) {
	        Collections.sort(mContentList, comp);
        }
        
        return mContentList.size();
	}
	
	/**
	 * The default null keeps the order of the cache file.
	 */
	protected Comparator getComparator() {
		return null;
	}
	
	public void refresh() {
		// Reloaded before super.refresh(), so the parent refreshes against the new list.
		updateListFromCacheFile(getCacheFile());
		
		// Call the parent refresh() method.
		super.refresh();
	}
	
	protected abstract Bitmap getBitmap(int index);
	protected abstract String getTitle(int index);
	protected abstract String getSummary(int index);
	protected abstract String getBitmapFile(int index);
	protected abstract String getCacheFile();
	protected abstract void prepareNewNode(String romFile, int nodeIndex);
}
