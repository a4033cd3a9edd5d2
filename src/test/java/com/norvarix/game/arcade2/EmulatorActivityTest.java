/*
 * Checks that EmulatorActivity, started with the very intent MainActivity sends for a tapped row,
 * plays a readable ROM and logs its play events, and refuses a broken or vanished ROM with a toast
 * and no events. The helpers build that intent through a real MainActivity and read the play
 * events back from the shadow log. Each test first deletes the app's SD-card folder, so ROMs left
 * by earlier tests cannot shift row positions.
 */
package com.norvarix.game.arcade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvarix.utils.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmulatorActivityTest {

	@Before
	public void emptyRomFolder() {
		Helper.deleteFiles(new File(AppConfig.SDCARD_DIR), true, true);
	}

	/* The intent MainActivity sends when the user taps the ROM's row */
	static Intent tapRow(int position) {
		// start() advances the looper 3 s so the folder scan has filled the list; without it the
		// row to click would not exist.
		MainActivity main = MainActivityTest.start().get();
		shadowOf(main.getListView()).performItemClick(position);
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Keeps only the play-event lines, with the timer suffix and any trailing duration such as "
	 * 1234ms" removed, so the expected list does not depend on timing.
	 */
	static List<String> statics() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			if (item.msg.contains("PLAY_ARCADE_GAME"))
				calls.add(item.msg.replaceAll(" arcade_game_timer| \\d+ms$", ""));
		}
		return calls;
	}

	@Test
	public void goodRomPlaysAndIsCounted() throws Exception {
		MainActivityTest.rom("dino.zip");
		ActivityController<EmulatorActivity> c = Robolectric.buildActivity(EmulatorActivity.class, tapRow(0)).setup();
		assertFalse(c.get().isFinishing());
		assertNotNull(c.get().findViewById(R.id.emulator));
		assertNull(ShadowToast.getTextOfLatestToast());

		// Each resume begins and each pause ends a timer, so one play event plus two begin/end
		// pairs gives exactly five lines, in this order.
		c.pause().resume().pause();
		assertEquals(List.of("onEvent PLAY_ARCADE_GAME {GAME_NAME=dino}", "onKVEventBegin PLAY_ARCADE_GAME_TIMER {NAME=dino}",
				"onKVEventEnd PLAY_ARCADE_GAME_TIMER", "onKVEventBegin PLAY_ARCADE_GAME_TIMER {NAME=dino}", "onKVEventEnd PLAY_ARCADE_GAME_TIMER"),
				statics());
	}

	@Test
	public void badRomIsRefused() throws Exception {
		Files.write(MainActivityTest.rom("broken.zip").toPath(), "not a zip".getBytes());
		File missing = MainActivityTest.rom("missing.zip");
		// Both intents are taken while both ROMs exist (sorted: broken is row 0, missing row 1);
		// only then is the second file deleted, so its intent points at a file that is gone.
		Intent broken = tapRow(0);
		Intent gone = tapRow(1);
		missing.delete();

		for (Intent play : new Intent[] { broken, gone }) {
			ShadowToast.reset();
			EmulatorActivity a = Robolectric.buildActivity(EmulatorActivity.class, play).setup().get();
			assertTrue(a.isFinishing());
			assertEquals(a.getString(R.string.load_rom_failed), ShadowToast.getTextOfLatestToast());
		}
		// A refused ROM must log no play event at all.
		assertTrue(statics().isEmpty());
	}
}
