package com.norvarix.game.arcade2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarix.utils.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * Not a test: starts the launcher, MainActivity, in Robolectric (the app's host here) and prints
 * what its screen shows. The ROM folder holds the test ROM of the assets (dino.zip), plus the
 * files of -Droms=DIR. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		String romDir = AppConfig.SDCARD_DIR + "/roms/mame/";
		new File(romDir).mkdirs();
		// The test ROM is kept as five numbered asset parts, copied together into one dino.zip.
		Helper.copyAsset(org.robolectric.RuntimeEnvironment.getApplication(), new String[] { "dino.zip.001",
				"dino.zip.002", "dino.zip.003", "dino.zip.004", "dino.zip.005" }, romDir + "dino.zip");
		// -Droms is optional; a missing or unreadable folder gives null and no extra files.
		File[] more = (System.getProperty("roms") != null) ? new File(System.getProperty("roms")).listFiles() : null;
		for (int i = 0; more != null && i < more.length; i++)
			Helper.copyFile(more[i].getPath(), romDir + more[i].getName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 4 s covers the delayed folder listing. The plain idle after it runs what that listing
		// posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) main.findViewById(android.R.id.list);
		// measure(0, 0) leaves both sizes unspecified. Laying out 4000 px tall makes a child for
		// every row up to that height, not just a screenful.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		System.out.println("== " + main.getTitle() + " (ROM folder " + romDir + ")");
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println(" * " + ((TextView) row.findViewById(R.id.title)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.summary)).getText());
		}
		// The empty view's first child holds its text.
		if (list.getCount() == 0)
			System.out.println(" (empty) " + ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.empty)).getChildAt(0)).getText());
	}
}
