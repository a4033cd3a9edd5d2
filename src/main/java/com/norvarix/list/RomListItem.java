package com.norvarix.list;

/**
 * The item of rom list
 * 
 */
public class RomListItem {
	private String mRomFile;
	
	public RomListItem(String romFile) {
		mRomFile = romFile;
	}
	
	public String getRomFile() {
		return mRomFile;
	}

}
