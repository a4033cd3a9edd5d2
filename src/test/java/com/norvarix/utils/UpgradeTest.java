package com.norvarix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvarix.game.arcade2.MainActivity;
import com.norvarix.net.DownloadManager;
import com.norvarix.net.StandInWeb;
import com.norvarix.utils.app.AppUpgrade;
import com.norvarix.utils.app.CheckVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	StandInWeb web;

	@Before
	public void startWeb() throws Exception {
		web = new StandInWeb(tmp.getRoot());
	}

	@After
	public void stopWeb() {
		web.stop();
	}

	private static AlertDialog upgradeDialog(Context ctx) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns the latest alert dialog only while it is showing and carries the upgrade title,
		// and null otherwise, so waitFor can poll it as a condition.
		return (d != null && d.isShowing() && ctx.getString(R.string.utils_upgrade_title).equals(shadowOf(d).getTitle().toString())) ? d : null;
	}

	// the first screen started that installs an apk
	private static Intent installer(Activity a) throws InterruptedException {
		// One-element array as a holder that the lambda can write, because it may only capture
		// effectively final locals.
		final Intent[] found = new Intent[1];
		StandInWeb.waitFor("installer", () -> {
			Intent i;
			// Drains started intents until one is a VIEW of an apk type. Other started screens are
			// skipped.
			while (found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null) {
				if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	// an apk of this app, as the build packs it
	private static byte[] apk() throws IOException {
		// Read from the build output, so the test needs a packaged build in target/ first.
		return Files.readAllBytes(new File("target/resources.ap_").toPath());
	}

	@Test
	public void upgraderAsksOnlyForAHigherVersionAndEnsureInstallsTheApk() throws Exception {
		web.put("http://apps.vendor.example/version.php?app=tigerarcade", "2\n");
		web.put("http://apps.vendor.example/dl.php?app=tigerarcade", apk());
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Upgrader upgrader = new Upgrader(a);
		DownloadManager dm = DownloadManager.getInstance(a);
		try {
			upgrader.checkUpdateBackground();
			// Version 2 is not taken as newer, so once the fetch ends no dialog exists.
			StandInWeb.waitFor("version file", () -> !dm.isRunning());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());

			// a page that is no version number: no question either
			web.put("http://apps.vendor.example/version.php?app=tigerarcade", "<html>Sign in to the network</html>");
			upgrader.checkUpdateBackground();
			StandInWeb.waitFor("version file", () -> !dm.isRunning());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());

			// A trailing space and newline are still read as 3, which is newer and opens the
			// dialog.
			web.put("http://apps.vendor.example/version.php?app=tigerarcade", "3 \n");
			upgrader.checkUpdateBackground();
			StandInWeb.waitFor("upgrade dialog", () -> upgradeDialog(a) != null);
			AlertDialog d = upgradeDialog(a);
			assertEquals(a.getString(R.string.utils_upgrade_content), shadowOf(d).getMessage().toString());
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

			Intent install = installer(a);
			// The installed file must be byte for byte the served apk.
			assertArrayEquals(apk(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			// Stops the background check even when an assert fails.
			upgrader.stopCheck();
		}
	}

	@Test
	public void checkVersionFetchesOncePerPeriodStoresTheCodeAndReadsTextAsNumber() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		final List<Integer> got = new ArrayList<Integer>();
		Handler caller = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(msg.what);
			}
		};
		String url = "http://apps.updates.example/version.php?app=tigerrules";

		// never checked: fetched; text that is no number is not stored, so the next start asks again
		web.put(url, "v3");
		new CheckVersion(ctx, caller, "rules").startCheck();
		// Waits for CheckVersion's log of the reply, because "v3" gives neither a stored value nor
		// a message to wait for.
		StandInWeb.waitFor("reply", () -> ShadowLog.getLogsForTag("CheckVersion").stream().anyMatch(l -> l.msg.equals("recv msg (101)")));
		assertFalse(prefs.contains("VERSION_LAST_CHECK_DATETIME"));
		// A non-numeric reply sends nothing to the caller.
		assertEquals(Arrays.asList(), got);

		// within the period (a month): a stored higher code notifies at once, the server is not asked
		long lastCheck = System.currentTimeMillis() - 2 * CheckVersion.ONE_HOUR;
		web.put(url, "1\n");
		prefs.edit().putInt("SETTING_VERSION_CODE", 3).putLong("VERSION_LAST_CHECK_DATETIME", lastCheck).commit();
		new CheckVersion(ctx, caller, "rules").startCheck(CheckVersion.ONE_MONTH);
		// The stored code 3 is answered from the looper without a fetch, so idling is enough here.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(CheckVersion.MSG_NEW_VERSION_AVAILABLE), got);
		// The check time is left as it was because nothing was fetched.
		assertEquals(lastCheck, prefs.getLong("VERSION_LAST_CHECK_DATETIME", 0));

		// the period is over: fetched again, the server's lower code is stored and nothing is said
		got.clear();
		// Two hours have passed against a one-hour period, so the server is asked and its 1
		// replaces the stored 3.
		new CheckVersion(ctx, caller, "rules").startCheck(CheckVersion.ONE_HOUR);
		StandInWeb.waitFor("fetch", () -> prefs.getInt("SETTING_VERSION_CODE", -1) == 1);
		shadowOf(Looper.getMainLooper()).idle();
		// 1 is not higher, so no message is sent.
		assertEquals(Arrays.asList(), got);
	}

	@Test
	public void mainScreenChecksTheVersionAtStartAndEnsureDownloadsAndInstalls() throws Exception {
		web.put("http://apps.updates.example/version.php?app=tigerarcade", "3");
		web.put("http://apps.updates.example/dl.php?app=tigerarcade", apk());
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first UmengUpdateAgent log line names the app package being checked.
		assertEquals("update com.norvarix.game.arcade2", ShadowLog.getLogsForTag("UmengUpdateAgent").get(0).msg);
		// Advances 3 s so the main screen's delayed version check starts.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

		StandInWeb.waitFor("upgrade dialog", () -> upgradeDialog(m) != null);
		assertEquals(m.getString(R.string.utils_upgrade_content), shadowOf(upgradeDialog(m)).getMessage().toString());
		upgradeDialog(m).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Intent install = installer(m);
		File apk = new File(Environment.getExternalStorageDirectory() + "/.ltiger/tmp/tiger_arcade.apk");
		// The main screen saves the apk under this fixed name in .ltiger/tmp on external storage.
		assertEquals(apk.getName(), new File(install.getData().getPath()).getName());
		assertArrayEquals(apk(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void aDownloadThatIsNotThisAppIsNotInstalled() throws Exception {
		web.put("http://apps.vendor.example/version.php?app=tigerarcade", "3\n");
		// Both hosts serve a web page instead of the apk: the main screen reads from
		// apps.updates.example, and Upgrader from apps.vendor.example.
		web.put("http://apps.vendor.example/dl.php?app=tigerarcade", "<html>Sign in to the network</html>");
		web.put("http://apps.updates.example/version.php?app=tigerarcade", "3");
		web.put("http://apps.updates.example/dl.php?app=tigerarcade", "<html>Sign in to the network</html>");

		// the main screen's version check: the status bar says the download failed
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		ensureShowsAFailedDownload(m, R.string.app_label);

		// Upgrader
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Upgrader upgrader = new Upgrader(a);
		DownloadManager dm = DownloadManager.getInstance(a);
		try {
			upgrader.checkUpdateBackground();
			StandInWeb.waitFor("upgrade dialog", () -> upgradeDialog(a) != null);
			upgradeDialog(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			StandInWeb.waitFor("download", () -> !dm.isRunning());
			// After the download ends, no installer was started for the page.
			assertNull(shadowOf(a).getNextStartedActivity());
		} finally {
			upgrader.stopCheck();
		}
	}

	@Test
	public void utilsScreenChecksThreeSecondsAfterOpeningAndAFailedDownloadShowsInTheStatusBar() throws Exception {
		web.put("http://apps.updates.example/version.php?app=tigerupgradesample", "5");
		// Taken before setup, so the wait below ends 2999 ms after the screen opened, even with
		// setup time counted.
		long opened = SystemClock.uptimeMillis();
		TigerUtilsActivity t = Robolectric.buildActivity(TigerUtilsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(opened + 2999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		// Real time for a background fetch that a too-early check would have started.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// At 2999 ms no check has run yet.
		assertNull(upgradeDialog(t));
		// Passing 3 s starts the check. Version 5 opens the dialog, and the download fails because
		// no dl.php file is served.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		ensureShowsAFailedDownload(t, R.string.utils_app_name); // the server has no dl.php for this app
	}

	@Test
	public void aDownloadLongerThanTheFifteenMinutesWakeLockStillEnds() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		AppUpgrade upgrade = new AppUpgrade(a, null, MainActivity.class, "arcade", "Tiger Arcade");
		String url = "http://apps.updates.example/dl.php?app=tigerarcade";
		upgrade.onDownloadStart(url, "tiger_arcade.apk", 100);
		// 16 minutes of clock pass the 15-minute wake lock named in the test. The later failure
		// must still reach the status bar.
		shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MINUTES);
		upgrade.onDownloadFail(url, "tiger_arcade.apk");
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// The prefix is the app name given to AppUpgrade.
		assertEquals("Tiger Arcade: " + a.getString(R.string.utils_download_fail), prompt(a, nm));
	}

	// Ensure on the upgrade dialog: the status bar says the download failed, and nothing is installed
	private static void ensureShowsAFailedDownload(Activity a, int appName) throws Exception {
		StandInWeb.waitFor("upgrade dialog", () -> upgradeDialog(a) != null);
		upgradeDialog(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		String fail = a.getString(appName) + ": " + a.getString(R.string.utils_download_fail);
		// Polls until the notification text matches, because the download fails on another thread.
		StandInWeb.waitFor("failure in the status bar", () -> fail.equals(prompt(a, nm)));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@SuppressWarnings("deprecation")
	private static String prompt(Context ctx, NotificationManager nm) {
		// Reads only the first notification. With none posted the result is null, which never
		// equals the expected text.
		List<Notification> all = shadowOf(nm).getAllNotifications();
		if (all.isEmpty()) {
			return null;
		}
		FrameLayout parent = new FrameLayout(ctx);
		// Inflates the notification's RemoteViews into a throwaway parent to read the prompt
		// TextView.
		TextView prompt = (TextView) all.get(0).contentView.apply(ctx, parent).findViewById(R.id.utils_download_prompt);
		return prompt.getText().toString();
	}
}
