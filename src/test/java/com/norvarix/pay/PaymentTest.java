/*
 * Drives the unlock and payment flows through the real screens. Outside China the unlock
 * confirmation opens a PayPal web page. Under zh-rCN it goes through AlixPayment, whose paid
 * answer is forced with sAnswerPaidForTest. Certificate syncs fetch getcert.php from a local web
 * server that refuses it and records each requested URL in mRequests. Download threads named
 * MyHttpDownloader, the Helper wait dialog and the JVM proxy settings outlive a single test. setUp
 * and tearDown reset all three so that tests do not see each other's leftovers.
 */
package com.norvarix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.norvarix.alipay.AlixPayment;
import com.norvarix.game.arcade2.MainActivity;
import com.norvarix.game.arcade2.R;
import com.norvarix.utils.Helper;
import com.sun.net.httpserver.HttpServer;
import com.wiyun.ad.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.MakerWebServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * The exact URL every certificate sync must request. The tests match it against mRequests.
	 */
	static final String CERT_URL = "http://pay.vendor.example/alipay/getcert.php?app=TigerArcade&id=";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer mServer;
	/**
	 * Synchronized because the server's handler threads append to it while the test thread reads
	 * it.
	 */
	private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() throws InterruptedException {
		// a fresh process: no cert download of an earlier test's screen left to answer, no wait dialog kept
		waitForDownloads();
		// Helper keeps its wait dialog in a static field. Clearing it makes each test's first sync
		// create its own dialog.
		ReflectionHelpers.setStaticField(Helper.class, "mDialog", null);
	}

	@After
	public void tearDown() {
		// Static flag: left set, it would make the Alipay answer "paid" in later tests.
		AlixPayment.sAnswerPaidForTest = false;
		if (mServer != null)
			mServer.stop(0);
		// Moves the proxy off the stopped server's port, so a request still running cannot reach a
		// server of a later test.
		System.setProperty("http.proxyPort", "9");
	}

	// the stand-in web server (getcert.php refused), noting the URLs it is asked for
	private void startServer() throws IOException {
		final MakerWebServer site = new MakerWebServer(tmp.getRoot());
		// The started server serves tmp.getRoot() under "/". That context is swapped for one that
		// first records the URI and then hands the exchange to the separate MakerWebServer handler
		// on the same folder.
		mServer = MakerWebServer.start(tmp.getRoot(), 0);
		mServer.removeContext("/");
		mServer.createContext("/", ex -> {
			mRequests.add(ex.getRequestURI().toString());
			site.handle(ex);
		});
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	// lets the running downloads (2 s cool-down each) answer on the main thread
	private static void waitForDownloads() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if ("MyHttpDownloader".equals(t.getName()))
				t.join(Math.max(1, deadline - System.currentTimeMillis()));
		// Idles again so the results that finished downloads posted to the main thread are handled
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void ensure(AlertDialog notice) {
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's follow-up work is posted to the main looper, so it only runs after this
		// idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void onlyAnEightyByteCertPasses() throws IOException {
		File cert = new File(tmp.getRoot(), "sample.cert");
		// A missing file fails too. Of the sizes 0, 79, 80 and 81 bytes, only 80 passes.
		assertFalse(Helper.checkCert(cert.getPath()));
		for (int length : new int[] { 0, 79, 80, 81 }) {
			FileOutputStream out = new FileOutputStream(cert);
			out.write(new byte[length]);
			out.close();
			assertEquals("length " + length, length == 80, Helper.checkCert(cert.getPath()));
		}
	}

	@Test
	public void unlockOutsideChinaOpensPaypalWithSubjectAndPrice() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		shadowOf(activity).clickMenuItem(R.id.menu_unlock_app); // hidden in the menu, still handled
		assertEquals(activity.getString(R.string.full_version_not_support), ShadowToast.getTextOfLatestToast());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.payment_confirm_content), message(notice));
		// Confirming with the default locale must take the PayPal path and start a browser Intent.
		ensure(notice);

		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		String url = web.getDataString();
		assertTrue(url, url.startsWith("https://mobile.paypal.com/cgi-bin/webscr?cmd=_xclick&"));
		// The item name and the 4.99 price travel in the query string.
		assertTrue(url, url.contains("&item_name=TigerArcade|2.0.0|&amount=4.99&"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void unlockInChinaAlipayAnswersUnpaid() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		shadowOf(activity).clickMenuItem(R.id.menu_unlock_app);
		ensure(ShadowAlertDialog.getLatestAlertDialog());

		// Without the forced paid answer, Alipay reports failure: a toast, no started screen and
		// no paid flag.
		assertEquals(activity.getString(R.string.payment_fail), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(Helper.getAppPrivateDir(activity), "alipay_ok.flg").exists());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void paidAnswerWritesTheFlagAndSyncsAtOnceUnlockClearsIt() throws Exception {
		startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		File flag = new File(Helper.getAppPrivateDir(activity), "alipay_ok.flg");
		AlixPayment.sAnswerPaidForTest = true;

		shadowOf(activity).clickMenuItem(R.id.menu_unlock_app);
		ensure(ShadowAlertDialog.getLatestAlertDialog());
		// The flag is written as soon as the paid answer arrives, before the certificate sync
		// finishes.
		assertTrue(flag.exists());
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// The wait dialog stays up while the cert download runs. After the refused download it
		// must be closed and replaced by the sync failure dialog.
		waitForDownloads();

		assertTrue(mRequests.toString(), mRequests.contains(CERT_URL));
		assertFalse(wait.isShowing());
		assertEquals(activity.getString(R.string.sync_payment_fail), message(ShadowAlertDialog.getLatestAlertDialog()));
		// A paid flag without a synced certificate still does not count as paid.
		assertFalse(PaymentBase.isUserPaid(activity));

		shadowOf(activity).clickMenuItem(R.id.menu_unlock_app);
		// A second unlock deletes the flag and asks for confirmation again.
		assertFalse(flag.exists());
		assertEquals(activity.getString(R.string.payment_confirm_content), message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void certSyncAtStartIsRefusedSilently() throws Exception {
		startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the clock 3 s so the delayed start-up certificate message fires and begins its
		// download.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // MSG_DOWNLOAD_CERT
		waitForDownloads();

		assertTrue(mRequests.toString(), mRequests.contains(CERT_URL));
		// A refused sync at start leaves no cert file and shows nothing at all.
		assertFalse(new File(PaymentBase.getCertFile(activity)).exists());
		assertNull(ShadowToast.getLatestToast());
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void refusedCertSyncShowsFailureAsTheFlagsAsk() throws Exception {
		startServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String fail = activity.getString(R.string.sync_payment_fail);

		// re-sync with no notice asked: the wait dialog closes, nothing is said
		new PaypalWeb(activity).reSyncPayment(false);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		waitForDownloads();
		assertFalse(wait.isShowing());
		// Only the wait dialog was ever shown: a sync without a notice adds no failure dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// not silent: the failure in a dialog
		PaymentBase paypal = new PaypalWeb(activity);
		paypal.syncPayment(false, false, true);
		waitForDownloads();
		// wait still refers to the first sync's dialog. It must stay closed after the second sync
		// fails.
		assertFalse(wait.isShowing());
		assertEquals(fail, message(ShadowAlertDialog.getLatestAlertDialog()));
		assertNull(ShadowToast.getLatestToast());

		// silent: the failure as a hint, no wait dialog
		paypal.syncPayment(false, true, true);
		waitForDownloads();
		assertEquals(fail, ShadowToast.getTextOfLatestToast());
		// One request per sync call: reSyncPayment and the two syncPayment calls.
		assertEquals(3, mRequests.size());
		assertFalse(paypal.isSynced());
	}

	@Test
	public void aSecondScreenGetsItsOwnWaitDialog() throws Exception {
		startServer();
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		new PaypalWeb(first.get()).reSyncPayment(false);
		Dialog firstWait = ShadowDialog.getLatestDialog();
		waitForDownloads();
		// Destroying the first screen leaves its dialog behind in Helper's static field unless the
		// code drops it.
		first.pause().stop().destroy();

		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		new PaypalWeb(second).reSyncPayment(false);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// The second screen must not reuse the first screen's dialog.
		assertNotSame(firstWait, wait);
		// Lets this download finish here so it does not answer into the next test.
		waitForDownloads();
	}

	@Test
	public void unpaidUserSeesTheAdBanner() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		LinearLayout container = (LinearLayout) activity.findViewById(R.id.ad_container);
		// An unpaid start puts exactly one AdView into the ad container.
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof AdView);
	}
}
