package com.norvarix.roms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvarix.game.arcade2.AppConfig;
import com.norvarix.game.arcade2.EmulatorActivity;
import com.norvarix.net.DownloadManager;
import com.norvarix.net.StandInWeb;
import com.norvarix.umeng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	StandInWeb web;
	/**
	 * Shared with the app and not removed by the TemporaryFolder rule, so leftovers would change
	 * which rows count as present in later tests.
	 */
	File romDir = new File(AppConfig.SDCARD_DIR + "/roms/mame/");

	@Before
	public void startWeb() throws Exception {
		web = new StandInWeb(tmp.getRoot());
	}

	@After
	public void cleanUp() {
		web.stop();
		// The "!" names are also deleted: the download test expects dino.zip! to be gone once
		// dino.zip is complete.
		for (String name : new String[] { "dino.zip", "dino.zip!", "kof97.zip", "kof97.zip!", "sf2.zip" }) {
			new File(romDir, name).delete();
		}
	}

	private GameListActivity open() {
		return Robolectric.buildActivity(GameListActivity.class).setup().get();
	}

	private static void tap(GameListActivity a, int position) {
		ListView l = a.getListView();
		// Passes no row view. The click is handled by position and id, which are taken from the
		// list itself and therefore also hold when the list is filtered.
		l.performItemClick(null, position, l.getItemIdAtPosition(position));
	}

	private static String text(GameListActivity a) {
		return ((TextView) a.findViewById(R.id.download_text)).getText().toString();
	}

	@Test
	@Config(qualifiers = "en") // a language with no country
	public void tapDownloadsTheRomRenamesItAndThenPlaysIt() throws Exception {
		byte[] rom = new byte[100000];
		for (int i = 0; i < rom.length; i++) {
			// Bytes run 0..255 over and over, so chunks written in the wrong order or cut short
			// fail the array comparison.
			rom[i] = (byte) i;
		}
		web.put("http://roms.gamesite.example/mame/dino.zip", rom);
		final GameListActivity a = open();
		assertEquals(a.getString(R.string.download_roms), a.getTitle().toString());
		assertEquals("Cadillacs and Dinosaurs", a.getListView().getItemAtPosition(0));

		tap(a, 0);

		final File zip = new File(romDir, "dino.zip");
		// Waits for both the file and an idle manager, so the text and progress below hold their
		// final values.
		StandInWeb.waitFor("download", () -> zip.exists() && !DownloadManager.getInstance(a).isRunning());
		assertArrayEquals(rom, Files.readAllBytes(zip.toPath()));
		assertFalse(new File(romDir, "dino.zip!").exists());
		assertEquals("Cadillacs and Dinosaurs\n\r" + a.getString(R.string.utils_download_complete), text(a));
		// The progress bar ends at 100 once the download completes.
		assertEquals(100, ((ProgressBar) a.findViewById(R.id.download_progress_bar)).getProgress());

		// The file now exists, so the same row plays it instead of downloading it again.
		tap(a, 0);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(EmulatorActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(Uri.fromFile(zip), play.getData());
	}

	@Test
	public void failedDownloadSaysSoAndTapsMeanwhileAreBusy() throws Exception {
		// a server that takes the request and never answers keeps the download running
		ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		// The accept timeout keeps the test from hanging if the download never connects.
		silent.setSoTimeout(10000);
		System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
		final GameListActivity a = open();
		GameListActivity other = open();

		tap(a, 1);
		// The first download is still running, so a second tap on this screen gets the busy toast.
		tap(a, 2);
		assertEquals(a.getString(R.string.downloading_busy), ShadowToast.getTextOfLatestToast());
		// A tap on another screen gets system_busy instead, because the running download belongs
		// to a.
		tap(other, 2);
		assertEquals(a.getString(R.string.system_busy), ShadowToast.getTextOfLatestToast());

		// Accepting and at once closing drops the connection, so the waiting download fails.
		silent.accept().close();
		silent.close();
		StandInWeb.waitFor("failure", () -> !DownloadManager.getInstance(a).isRunning() && text(a).endsWith(a.getString(R.string.utils_download_fail)));
		assertEquals("The King of Fighters '97\n\r" + a.getString(R.string.utils_download_fail), text(a));
		// A failed download leaves no kof97.zip behind.
		assertFalse(new File(romDir, "kof97.zip").exists());
	}

	@Test
	public void aTapOnAFilteredRowPlaysThatRowsGame() throws Exception {
		romDir.mkdirs();
		File sf2 = new File(romDir, "sf2.zip");
		Files.write(sf2.toPath(), new byte[] { 0 });
		GameListActivity a = open();
		a.getListView().setFilterText("street");
		// Filtering runs through the main looper, so waitFor idles until one row is left.
		StandInWeb.waitFor("filter", () -> a.getListView().getCount() == 1);
		assertEquals("Street Fighter II", a.getListView().getItemAtPosition(0));

		tap(a, 0);
		// Position 0 of the filtered list must map to sf2 and not to the first game of the full
		// list.
		assertEquals(Uri.fromFile(sf2), shadowOf(a).getNextStartedActivity().getData());
	}
}
