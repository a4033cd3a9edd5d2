package com.norvarix.game.arcade2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Where the save states of a ROM live: beside the ROM, slot N of "dino.zip" is "dino.staN"
 * (N = 0..9), and the screenshot kept with a state is the state file name + ".png".
 */
public class GameStateActivity {
	static final String LOG_TAG = "GameStateActivity";
	static final boolean DBG = false;

	public static String getSlotFileName(String romFile, int slot) {
		String base = romFile;
		int dot = romFile.lastIndexOf('.');
		if (dot > romFile.lastIndexOf('/'))
			base = romFile.substring(0, dot);
		return base + ".sta" + slot;
	}

	/**
	 * @return the screenshot saved with the state, null when there is none
	 */
	public static Bitmap getScreenshot(File stateFile) {
		File shot = new File(stateFile.getPath() + ".png");
		if (!shot.isFile())
			return null;
		return BitmapFactory.decodeFile(shot.getPath());
	}
}
