/*
 * Feeds a Gallery with image views of the screenshots of recently played roms. update() keeps only
 * entries that have a last-save screenshot and packs them at the front of the array. When the loop
 * setting is on and at least one entry exists, the count is reported as Integer.MAX_VALUE, and
 * each position is folded back into range with a modulo, so scrolling runs past the end and
 * repeats the entries.
 */
package com.norvarix.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvarix.RomInfo;
import com.norvarix.game.arcade2.AppConfig;

public class ImageAdaptor extends BaseAdapter {

    static final String LOG_TAG = "ImageAdaptor";
    static final boolean DBG = false;
    
    /**
     * Number of leading slots in mRoms that hold kept entries; the slots after it stay null.
     */
    private int mCount;

    public ImageAdaptor(Context c) {
        mContext = c;
        mCount = 0;
    }
    
    /**
     * Example: input {a, null, b without screenshot, c} gives mRoms {a, c, null, null} and mCount
     * 2, because the array is sized to the input rather than to the kept count.
     */
    public void update(RomInfo[] rom) {
    	mRoms = new RomInfo[rom.length];
    	int n = 0;
    	for (RomInfo i : rom) {
    		if (i != null && i.lastSaveScreenShot != null) {
    	    	mRoms[n] = i;
    	    	n++;
    		}
    	}
    	mCount = n;
    }

    public int getCount() {
        return AppConfig.SHOW_RECENT_PLAY_LOOP() && mCount > 0 ? Integer.MAX_VALUE : mCount;
    }

    public RomInfo getItem(int position) {
    	// Maps a virtual position onto a real entry, e.g. position 7 with 3 entries gives index 1.
    	if (position >= mCount) position = position % mCount;
        return mRoms[position];
    }

    public long getItemId(int position) {
    	if (position >= mCount) position = position % mCount;
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView i = new ImageView(mContext);
        
        while (position < 0) position += mCount;
        if (position >= mCount) position = position % mCount;
        if (mRoms[position].lastSaveScreenShot != null) {
        	i.setImageBitmap(mRoms[position].lastSaveScreenShot);
        }

        i.setLayoutParams(new Gallery.LayoutParams(94, 70));
        // FIT_XY stretches the screenshot to the fixed 94 by 70 cell without keeping its aspect
        // ratio.
        i.setScaleType(ImageView.ScaleType.FIT_XY);

        return i;
    }
    
    private Context mContext;
    private RomInfo[] mRoms;
}
