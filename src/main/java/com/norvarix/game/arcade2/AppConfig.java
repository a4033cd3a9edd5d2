package com.norvarix.game.arcade2;

import android.os.Environment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The application's settings: where its files live on the SD card, the ROM file types,
 * the release date and the ad id.
 */
public class AppConfig {
	static final String LOG_TAG = "AppConfig";
	static final boolean DBG = false;

	/* Home folder of the app on the SD card; ROMs live in SDCARD_DIR + "/roms/mame/" */
	public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TigerArcade";

	/* Extensions of the ROM files */
	public static final String[] ROM_FILTERS = { "zip" };

	public static final String AD_APP_ID = "tigerarcade";

	public static Date getReleaseDate() {
		return new GregorianCalendar(2013, Calendar.JANUARY, 14).getTime();
	}

	/* Whether the recent play gallery scrolls round endlessly */
	public static boolean SHOW_RECENT_PLAY_LOOP() {
		return false;
	}
}
