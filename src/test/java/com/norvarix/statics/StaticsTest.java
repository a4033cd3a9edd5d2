/*
 * Checks that a setup and pause of MainActivity logs exactly an onResume and then an onPause, both
 * with the activity's class name, under the MobclickAgent log tag.
 */
package com.norvarix.statics;

import static org.junit.Assert.assertEquals;

import com.norvarix.game.arcade2.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// the game events (onEvent, onKVEventBegin/End) are checked with the game screen in EmulatorActivityTest
@RunWith(RobolectricTestRunner.class)
public class StaticsTest {
	@Test
	public void mainScreenResumeAndPauseReachTheAnalytics() {
		Robolectric.buildActivity(MainActivity.class).setup().pause();

		List<String> calls = new ArrayList<String>();
		// Reads the calls back from Robolectric's captured log, in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			calls.add(item.msg);
		String main = MainActivity.class.getName();
		assertEquals(List.of("onResume " + main, "onPause " + main), calls);
	}
}
