/*
 * Drives MainActivity end to end under Robolectric: the start-up package check, the ROM list built
 * from the SD-card ROM folder with each row's newest save, the recent-play gallery, starting a
 * game, the menu items and the list cache file. Helpers write real zip ROMs and back-dated
 * save-state files (named by GameStateActivity.getSlotFileName, optionally with a PNG screenshot),
 * then start the activity and advance the main looper's clock so its delayed messages run. Rows
 * and the gallery fill in from background threads, so waitFor alternates idling the main looper
 * with polling until a condition holds. Each test starts from an emptied app folder.
 */
package com.norvarix.game.arcade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvarix.Emulator;
import com.norvarix.RomInfo;
import com.norvarix.buddy.RomBuddy;
import com.norvarix.list.RomListAdapter;
import com.norvarix.utils.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Same folder RomChooser scans, so files written here show up in the list.
	 */
	static final File ROM_DIR = new File(AppConfig.SDCARD_DIR + "/roms/mame/");
	static final long HOUR = 3600 * 1000L;

	@Before
	public void emptyRomFolder() {
		Helper.deleteFiles(new File(AppConfig.SDCARD_DIR), true, true);
	}

	/* A ROM file (a zip) in the ROM folder */
	static File rom(String name) throws IOException {
		ROM_DIR.mkdirs();
		File f = new File(ROM_DIR, name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f));
		zip.putNextEntry(new ZipEntry("rom.bin"));
		zip.write(new byte[] { 1, 2, 3 });
		zip.close();
		return f;
	}

	/* A save state of a ROM, made some hours ago, with or without its screenshot */
	static long state(File rom, int slot, int hoursAgo, boolean shot) throws IOException {
		File st = new File(GameStateActivity.getSlotFileName(rom.getPath(), slot));
		Files.write(st.toPath(), new byte[] { 0 });
		// hoursAgo hours back from now, cut to whole seconds: for hoursAgo 2 the file is dated
		// 7200 s before the current second; the same value is returned so tests can compare it
		// with the row's text.
		long time = (System.currentTimeMillis() / 1000 - hoursAgo * 3600L) * 1000;
		st.setLastModified(time);
		if (shot) {
			FileOutputStream out = new FileOutputStream(st.getPath() + ".png");
			Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		return time;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first lets results posted by background loads run on the main thread before
			// the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// Fails the test once 10 s pass without the condition holding; the 20 ms sleep gives
			// background threads time to progress.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	/* MainActivity as the launcher starts it, 3 s on (message 1 has listed the ROM folder) */
	static ActivityController<MainActivity> start() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// Three seconds of looper time let the delayed refresh message rescan the folder and
		// reload the list from the cache file.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return c;
	}

	static View row(ListView list, int i) {
		// ListView creates child rows only after measure and layout; 480x800 leaves room for the
		// few rows these tests read.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(i);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Bitmap image(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image_shot)).getDrawable()).getBitmap();
	}

	/* Wait for row i to show its last save: the rows fill in from a background thread */
	static View loadedRow(ListView list, int i) throws InterruptedException {
		waitFor(() -> {
			RomInfo ri = (RomInfo) list.getItemAtPosition(i);
			// Done once the RomInfo no longer reports changed info and, if it has a save
			// (lastSaveDateTime > 0), the row's summary is filled; a ROM with no save is done as
			// soon as it is loaded.
			return !ri.isInfoChanged() && (ri.lastSaveDateTime <= 0 || text(row(list, i), R.id.summary).length() > 0);
		});
		return row(list, i);
	}

	static String lastSaved(long time) {
		return RuntimeEnvironment.getApplication().getString(R.string.rom_last_saved) + "  "
				+ DateFormat.format("yyyy-MM-dd h:mmaa", time);
	}

	/**
	 * Reports a package name different from R's package, so IntegrityData.check fails for this
	 * activity.
	 */
	public static class CopyUnderAnotherName extends MainActivity {
		@Override
		public String getPackageName() {
			return "com.example.copied.arcade";
		}
	}

	@Test
	public void startupCheckLetsTheAppInAndClosesACopy() {
		MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(app.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());

		MainActivity copy = Robolectric.buildActivity(CopyUnderAnotherName.class).setup().get();
		// On the mismatch the activity is finishing and the check_sign_failed toast is shown; the
		// real app gets neither.
		assertTrue(copy.isFinishing());
		assertEquals(app.getString(R.string.check_sign_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void romListShowsEachRomWithItsLastSave() throws Exception {
		File dino = rom("dino.zip");
		rom("mslug.zip");
		// readme.txt lacks the .zip extension, so the filter drops it and the list counts two
		// rows.
		Files.write(new File(ROM_DIR, "readme.txt").toPath(), new byte[] { 'x' });
		state(dino, 3, 2, true);
		Calendar at = Calendar.getInstance();
		at.set(2026, Calendar.DECEMBER, 10, 16, 5, 0);
		// A fixed moment, cut to whole seconds, lets the summary be checked against a literal
		// string below.
		long saved = at.getTimeInMillis() / 1000 * 1000;
		new File(GameStateActivity.getSlotFileName(dino.getPath(), 3)).setLastModified(saved);

		ListView list = start().get().getListView();
		assertEquals(2, list.getCount());
		View r0 = loadedRow(list, 0);
		assertEquals("dino", text(r0, R.id.title));
		assertEquals(lastSaved(saved), text(r0, R.id.summary));
		// The hour has no leading zero and the marker follows the minutes directly.
		assertTrue(text(r0, R.id.summary).endsWith(" 2026-12-10 4:05PM"));
		assertNotNull(image(r0));
		View r1 = loadedRow(list, 1);
		assertEquals("mslug", text(r1, R.id.title));
		// mslug has no state file: empty summary and no screenshot.
		assertEquals("", text(r1, R.id.summary));
		assertNull(image(r1));
	}

	@Test
	public void recentPlaySettingShowsSavedGamesNewestFirst() throws Exception {
		File dino = rom("dino.zip");
		rom("kof97.zip");
		File mslug = rom("mslug.zip");
		state(dino, 0, 2, true);
		// dino was saved 2 h ago and mslug 1 h ago; kof97 has no save.
		state(mslug, 1, 1, true);

		// Settings (menu) turns recent play on for the next start
		ActivityController<MainActivity> first = start();
		assertNull(first.get().findViewById(R.id.Gallery));
		shadowOf(first.get()).clickMenuItem(R.id.menu_settings);
		Intent settings = shadowOf(first.get()).getNextStartedActivity();
		assertEquals(EmulatorSettings.class.getName(), settings.getComponent().getClassName());
		EmulatorSettings s = Robolectric.buildActivity(EmulatorSettings.class, settings).setup().get();
		// Clicking item 0 of the settings list toggles the recentPlay checkbox, which only the
		// next start of MainActivity reads.
		shadowOf(s.getListView()).performItemClick(0);
		assertTrue(((CheckBoxPreference) s.findPreference("recentPlay")).isChecked());
		// The first instance is torn down so the second start reads the changed preference.
		first.pause().stop().destroy();

		MainActivity a = start().get();
		Gallery gallery = (Gallery) a.findViewById(R.id.Gallery);
		waitFor(() -> gallery.getAdapter() != null);
		// The title counts all three ROMs, while the gallery holds only the two with saves, newest
		// first: mslug then dino.
		assertEquals(a.getString(R.string.title_rom_list) + " (3)", ((TextView) a.findViewById(R.id.title_rom_list)).getText().toString());
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals(mslug.getPath(), ((RomInfo) gallery.getAdapter().getItem(0)).romFileName);
		assertEquals(dino.getPath(), ((RomInfo) gallery.getAdapter().getItem(1)).romFileName);

		// Position 1 is dino, so the started intent must carry dino's file URI.
		gallery.performItemClick(null, 1, 1);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(EmulatorActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(Uri.fromFile(dino), play.getData());
	}

	/* MainActivity with recent play on, once its gallery is filled or hidden (and laid out) */
	static MainActivity startWithRecentPlay() throws InterruptedException {
		// Sets the preference directly instead of through the settings screen; commit() writes it
		// before start() reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("recentPlay", true).commit();
		MainActivity a = start().get();
		View strip = a.findViewById(R.id.ViewFlipper);
		Gallery gallery = (Gallery) a.findViewById(R.id.Gallery);
		// With saves to show the gallery gets an adapter, with none its strip is hidden; the extra
		// second lets layout and delayed posts settle so child counts are stable.
		waitFor(() -> gallery.getAdapter() != null || strip.getVisibility() == View.GONE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return a;
	}

	@Test
	public void galleryHoldsJustTheSavesItShowsAndEachTapStartsItsOwnRom() throws Exception {
		// one saved game, another ROM without saves: that one picture
		state(rom("dino.zip"), 2, 1, true);
		rom("kof97.zip");
		MainActivity a = startWithRecentPlay();
		Gallery gallery = (Gallery) a.findViewById(R.id.Gallery);
		assertFalse(a.isFinishing());
		assertEquals(1, gallery.getAdapter().getCount());
		// One adapter item and one laid-out child: the single save appears as exactly one picture.
		assertEquals(1, gallery.getChildCount());

		// no saved game: the strip is hidden
		emptyRomFolder();
		rom("kof97.zip");
		assertEquals(View.GONE, startWithRecentPlay().findViewById(R.id.ViewFlipper).getVisibility());

		// the newest save has no screenshot: it is left out, and each picture starts its own ROM
		emptyRomFolder();
		// joust's save is the newest but has no screenshot, so the gallery holds mappy (2 h ago)
		// then nibbler (3 h ago), and each tap must start its own ROM.
		state(rom("joust.zip"), 0, 1, false);
		File mappy = rom("mappy.zip");
		File nibbler = rom("nibbler.zip");
		state(mappy, 0, 2, true);
		state(nibbler, 0, 3, true);
		a = startWithRecentPlay();
		gallery = (Gallery) a.findViewById(R.id.Gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 0, 0);
		assertEquals(Uri.fromFile(mappy), shadowOf(a).getNextStartedActivity().getData());
		gallery.performItemClick(null, 1, 1);
		assertEquals(Uri.fromFile(nibbler), shadowOf(a).getNextStartedActivity().getData());
	}

	@Test
	public void tappingARowStartsTheGameAndItsSaveShowsOnReturn() throws Exception {
		File dino = rom("dino.zip");
		ActivityController<MainActivity> c = start();
		MainActivity a = c.get();
		shadowOf(a.getListView()).performItemClick(0);

		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(EmulatorActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(Uri.fromFile(dino), play.getData());
		// A tapped row also records its ROM path under lastGame in the activity's preferences.
		assertEquals(dino.getPath(), a.getSharedPreferences("MainActivity", 0).getString("lastGame", null));

		// while playing: a state saved, a ROM added; both show 3 s after coming back
		c.pause().stop();
		// While the game screen is in front, a state is saved and a ROM is added; the refresh
		// after returning must pick up both.
		long saved = state(dino, 0, 0, true);
		rom("kof97.zip");
		c.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(2, a.getListView().getCount());
		assertEquals(lastSaved(saved), text(loadedRow(a.getListView(), 0), R.id.summary));
	}

	@Test
	@Config(qualifiers = "en") // a language with no country
	public void menuOpensHelpAboutAndRomBuddy() throws Exception {
		MainActivity a = start().get();
		shadowOf(a).clickMenuItem(R.id.menu_help);
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		WebView web = (WebView) ((ViewGroup) h.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/faq.html", shadowOf(web).getLastLoadedUrl());

		shadowOf(a).clickMenuItem(R.id.menu_about);
		String about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The about message must carry the version line and no -FULL marker.
		assertTrue(about, about.contains("2.0.0\n"));
		assertFalse(about.contains("-FULL"));

		// long after the release: ROM Buddy, installed from the market when missing
		shadowOf(a).clickMenuItem(R.id.menu_download_rom);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.confirm_install_rom_buddy), shadowOf(ask).getMessage().toString());
		// With RomBuddy's package absent, confirming opens its market page; the idle lets the
		// click's posted work run.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + RomBuddy.ROM_BUDDY_PACKAGE,
				shadowOf(a).getNextStartedActivity().getData().toString());

		PackageInfo buddy = new PackageInfo();
		buddy.packageName = RomBuddy.ROM_BUDDY_PACKAGE;
		shadowOf(a.getPackageManager()).installPackage(buddy);
		ComponentName main = new ComponentName(RomBuddy.ROM_BUDDY_PACKAGE, RomBuddy.ROM_BUDDY_PACKAGE + ".Main");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(main, launcher);
		// Once the package is installed with a launcher activity, the same menu item starts that
		// activity directly, with no dialog.
		shadowOf(a).clickMenuItem(R.id.menu_download_rom);
		assertEquals(main, shadowOf(a).getNextStartedActivity().getComponent());
	}

	@Test
	public void startSendsRomInfoLoadAndCertSync() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Start-up queues both messages; after 3 s the ROM-info load has run, while the cert
		// message is not checked again.
		assertTrue(a.mMainHandler.hasMessages(MainActivity.MSG_LOAD_ALL_ROM_INFO));
		assertTrue(a.mMainHandler.hasMessages(MainActivity.MSG_DOWNLOAD_CERT));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(a.mMainHandler.hasMessages(MainActivity.MSG_LOAD_ALL_ROM_INFO));
	}

	@Test
	public void newestSlotWinsWhateverItsNumber() throws Exception {
		File dino = rom("dino.zip");
		state(dino, 8, 5, true);
		long newest = state(dino, 2, 1, false);
		// Slots 8, 2 and 5 were saved 5, 1 and 3 hours ago: the row must show slot 2's time and no
		// image, since the newest state is picked by time and its missing screenshot is not filled
		// from an older slot.
		state(dino, 5, 3, true);

		View r = loadedRow(start().get().getListView(), 0);
		assertEquals(lastSaved(newest), text(r, R.id.summary));
		assertNull(image(r));
	}

	@Test
	public void aRowReusedBeforeItsLoadEndsShowsTheRomItNowHolds() throws Exception {
		RomInfo dino = new RomInfo(rom("dino.zip").getPath(), new Emulator());
		RomInfo kof = new RomInfo(rom("kof97.zip").getPath(), new Emulator());
		// kof97 is loaded here on the test thread, while dino is left for the adapter to load in
		// the background.
		kof.Load(RomInfo.LOAD_MODE_ALL);
		RomListAdapter adapter = new RomListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(dino, kof));

		View row = adapter.getView(0, null, null); // dino loads in the background
		// The view made for dino is reused for kof97 before dino's load ends; the late result must
		// not overwrite kof97's title.
		adapter.getView(1, row, null); // scrolled: the row is reused for kof97
		waitFor(() -> !dino.isInfoChanged());
		// The sleep and idle let any late post from dino's load reach the row before the title is
		// checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("kof97", text(row, R.id.title));
	}

	@Test
	public void listCacheIsRewrittenFromTheRomFolder() throws Exception {
		File old = rom("old.zip");
		File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rom_list_cache.txt");
		// The cache names a file that no longer exists plus old.zip, while the folder also holds
		// new.zip that the cache lacks.
		Files.write(cache.toPath(), (ROM_DIR + "/gone.zip\n" + old + "\n").getBytes(StandardCharsets.UTF_8));
		File added = rom("new.zip");

		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(cache.getPath(), c.get().getListCacheFile());
		// Before the rescan the list comes from the cache alone and shows one row.
		assertEquals(1, c.get().getListView().getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// After the rescan the cache is rewritten from the folder, sorted by path, so new.zip
		// comes before old.zip and gone.zip is dropped.
		assertEquals(Arrays.asList(added.getPath(), old.getPath()), Files.readAllLines(cache.toPath()));
		assertEquals(2, c.get().getListView().getCount());
	}

	@Test
	public void emptyRomFolderShowsTheEmptyView() throws Exception {
		MainActivity a = start().get();
		assertEquals(0, a.getListView().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
		// An empty folder still writes the cache, as an empty file, and the empty view is shown.
		assertEquals(0, new File(a.getListCacheFile()).length());
	}
}
