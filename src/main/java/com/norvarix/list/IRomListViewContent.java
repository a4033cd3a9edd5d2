/*
 * Contract for a ROM list view's layout and per-file info.
 */
package com.norvarix.list;

import com.norvarix.RomInfo;

public interface IRomListViewContent {
	int getViewLayout();
	
	RomInfo getRomInfo(String romFile);
}
