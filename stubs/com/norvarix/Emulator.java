// Stand-in for the native arcade emulation core (com.norvarix.Emulator over the native library, not rebuilt).
// It knows no game list and draws nothing: getRomInfo reports only what it computes from the file
// (the short name from the file name), and loadRom only checks that the ROM opens as a zip archive.
package com.norvarix;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class Emulator {
	static final String LOG_TAG = "Emulator";
	static final boolean DBG = false;

	/**
	 * Fill in what the core knows about a ROM.
	 *
	 * @param romFile path of the ROM file
	 * @param info receives the short name
	 * @param detail the core's option to read the ROM in full; the stand-in reads only the file name
	 * @return false when the file cannot be read
	 */
	public boolean getRomInfo(String romFile, RomInfo info, boolean detail) {
		File f = new File(romFile);
		if (!f.isFile() || !f.canRead())
			return false;

		String name = f.getName();
		int dot = name.lastIndexOf('.');
		info.shortname = (dot > 0) ? name.substring(0, dot) : name;
		return true;
	}

	/**
	 * Hand a ROM to the core.
	 *
	 * @return false when the ROM is missing, unreadable or not a zip archive
	 */
	public boolean loadRom(String romFile) {
		try {
			new ZipFile(romFile).close();
			return true;
		} catch (IOException e) {
			Log.w(LOG_TAG, "cannot load rom " + romFile + ": " + e);
			return false;
		}
	}
}
