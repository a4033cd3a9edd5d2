/*
 * Robolectric tests of the SpotAd activity. setUp registers a listener on AdView's static spot-ad
 * slot and caches a PNG logo. Each test then caches a main resource under "spot_ad" plus the MD5
 * of its URL and starts SpotAd through start() with the SDK's intent extras. The tests check the
 * view tree, the countdown and the order of listener callbacks in mHeard. tearDown clears the
 * static listener so it does not carry over to later tests.
 */
package com.wiyun.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.wiyun.common.codec.DigestUtils;
import com.wiyun.common.utils.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotAdTest {
	static final String LOGO_URL = "http://ad.wiyun.example/logo.png";

	/**
	 * Callback names in arrival order, compared through List.toString, for example "[shown, exited
	 * false]".
	 */
	private final List<String> mHeard = new ArrayList<String>();

	@Before
	public void setUp() throws IOException {
		AdView.setSpotAdListener(new AdView.AdListener() {
			public void onSpotAdShown() { mHeard.add("shown"); }
			public void onSpotAdClicked() { mHeard.add("clicked"); }
			public void onSpotAdReplayed() { mHeard.add("replayed"); }
			public void onSpotAdExited(boolean finished) { mHeard.add("exited " + finished); }
		});
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4x4 PNG, so the cached logo decodes to a non-null bitmap for assertLogoShown.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The logo is cached under the bare MD5 of its URL, while main resources get the "spot_ad"
		// prefix.
		cache(DigestUtils.md5Hex(LOGO_URL), png.toByteArray());
	}

	@After
	public void tearDown() {
		AdView.setSpotAdListener(null);
	}

	/**
	 * Creates the cache folders if needed and replaces any file of the same name; IOExceptions
	 * propagate to the test.
	 */
	private static void cache(String name, byte[] data) throws IOException {
		File dir = new File(Utilities.getWiAdCachePath());
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		out.write(data);
		out.close();
	}

	// a 1x1 GIF of two frames shown the given hundredths of a second each
	private static byte[] gif(int delay) {
		// The delay is written low byte first, so 5000 (0x1388) becomes 0x88, 0x13; the stub
		// GifImageView reads it back as 5000 * 10 ms per frame.
		int[] frame = { 0x21, 0xF9, 4, 0, delay & 0xFF, delay >> 8, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0 };
		int[] head = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b : head) out.write(b);
		// Two frames, so gif(5000) lasts 2 * 50 s = 100 s and gif(50) lasts 1 s.
		for (int i = 0; i < 2; i++) for (int b : frame) out.write(b);
		out.write(0x3B);
		return out.toByteArray();
	}

	// the extras the SDK starts SpotAd with
	private static ActivityController<SpotAd> start(int resType, String mainResUrl) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotAd.class)
				.putExtra("logoURL", LOGO_URL).putExtra("clickMime", "text/html")
				.putExtra("mainResURL", mainResUrl).putExtra("clickURL", "http://ad.wiyun.example/go")
				.putExtra("resType", resType).putExtra("resId", "res1").putExtra("notifyUrl", "http://ad.wiyun.example/n")
				.putExtra("planId", "plan1").putExtra("id", "ad1").putExtra("random", "42");
		// setup() runs create, start and resume, so onSpotAdShown has already fired when the
		// controller is returned.
		return Robolectric.buildActivity(SpotAd.class, intent).setup();
	}

	private static void assertLogoShown(SpotAd spot) {
		// The logo must be a direct child of rootLayout, and its background must be a
		// BitmapDrawable, or the cast throws.
		assertSame(spot.rootLayout, spot.logoView.getParent());
		assertNotNull(((BitmapDrawable) spot.logoView.getBackground()).getBitmap());
	}

	@Test
	public void gifAdShowsFullScreenWithCountdownAndLogo() throws Exception {
		String url = "http://ad.wiyun.example/spot.gif";
		cache("spot_ad" + DigestUtils.md5Hex(url), gif(5000));

		long started = System.currentTimeMillis();
		SpotAd spot = start(9, url).get();
		ViewGroup content = (ViewGroup) spot.findViewById(android.R.id.content);
		assertSame(content, spot.rootLayout.getParent());
		assertSame(spot.contentLayout, spot.gifView.getParent());
		assertLogoShown(spot);
		long deadline = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s of real time, idling the main looper so that posted countdown ticks
		// can run and fill the text.
		while (spot.countdownView.getText().length() == 0 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Stopping the timer first keeps the text from changing before it is read.
		spot.countdownTimer.cancel();
		assertSame(spot.rootLayout, spot.countdownView.getParent());
		int left = Integer.parseInt(spot.countdownView.getText().toString());
		long passed = (System.currentTimeMillis() - started) / 1000;
		// A 100 s GIF starts at 100; after p whole seconds it may show no less than 100 - p - 1,
		// which allows for rounding at the second boundary.
		assertTrue(left + "s left after " + passed + "s", left <= 100 && left >= 100 - passed - 1);
		assertEquals("[shown]", mHeard.toString());

		// the file is not in the cache: logged, the screen still opens
		SpotAd missing = start(9, "http://ad.wiyun.example/gone.gif").get();
		assertEquals("read cache file failed", ShadowLog.getLogsForTag("AdContainer").get(0).msg);
		assertSame(missing.findViewById(android.R.id.content), missing.rootLayout.getParent());
		// An unreadable main resource leaves no countdown, yet the logo cached in setUp still
		// shows.
		assertNull(missing.countdownView);
		assertLogoShown(missing);
		assertFalse(missing.isFinishing());
		// The listener is static, so both activities report into the same mHeard.
		assertEquals("[shown, shown]", mHeard.toString());
	}

	@Test
	public void backClosesAGifAdOnceItsTimeIsUpAndLeavingStopsItsCountdown() throws Exception {
		String url = "http://ad.wiyun.example/short.gif";
		cache("spot_ad" + DigestUtils.md5Hex(url), gif(50));
		SpotAd spot = start(9, url).get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		spot.gifView.setFocusable(false); // as on a touch screen: the ad's frame takes the keys
		spot.rootLayout.requestFocus();
		// While the GIF plays, back is swallowed, as the next assertion requires.
		spot.dispatchKeyEvent(back);
		assertFalse(spot.isFinishing());
		long deadline = System.currentTimeMillis() + 10000;
		// Waits for the 1 s GIF to end, with the same real-time polling as the first test.
		while (spot.playing && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		spot.dispatchKeyEvent(back);
		assertTrue(spot.isFinishing());

		// a 100 s ad left at once
		String longUrl = "http://ad.wiyun.example/spot.gif";
		cache("spot_ad" + DigestUtils.md5Hex(longUrl), gif(5000));
		ActivityController<SpotAd> left = start(9, longUrl);
		// Leaving long before the 100 s run ends must leave countdownTimer null after destroy.
		left.pause().stop().destroy();
		assertNull(left.get().countdownTimer);
	}

	@Test
	public void videoAdShowsSurfaceAndLogoLeavingWhilePlayingExits() throws Exception {
		String url = "http://ad.wiyun.example/spot.mp4";
		cache("spot_ad" + DigestUtils.md5Hex(url), new byte[1024]);

		ActivityController<SpotAd> controller = start(8, url);
		SpotAd spot = controller.get();
		assertTrue(spot.videoSurface instanceof SurfaceView);
		assertNotNull(spot.videoSurface.getParent());
		assertLogoShown(spot);
		assertEquals("[shown]", mHeard.toString());

		controller.pause();
		// Pausing during playback reports exited with false and finishes the activity.
		assertEquals("[shown, exited false]", mHeard.toString());
		assertTrue(spot.isFinishing());
	}
}
